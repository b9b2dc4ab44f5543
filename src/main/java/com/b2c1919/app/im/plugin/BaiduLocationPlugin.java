/*
 * Adds a location button to the Rong IM input extension. Clicking it opens FragmentParentActivity
 * hosting LocationMapFragment, and the point that comes back in the result Intent is sent as a
 * LocationMessage to the conversation where the click happened. onClick must run before
 * onActivityResult, because it records the conversation type and target id that the result handler
 * uses to address the message.
 */
package com.b2c1919.app.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.b2c1919.app.R;
import com.b2c1919.app.im.fragment.LocationMapFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.biz.util.DrawableHelper;
import com.biz.util.LogUtil;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import org.json.JSONObject;

public class BaiduLocationPlugin implements IPluginModule {

    /**
     * Set on each click and read when the result arrives, so a later click overwrites the target
     * of any result still pending.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return DrawableHelper.getDrawable(context, R.drawable.im_location_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent activity = new Intent(currentFragment.getActivity(), FragmentParentActivity.class);
        LogUtil.print("currentFragment.getActivity()==" + currentFragment.getActivity().getClass().getName());
        // FragmentParentActivity reads which fragment to host from this extra, and the class
        // object travels as a Serializable extra.
        activity.putExtra("KEY_FRAGMENT", LocationMapFragment.class);
        // Starting through the extension with this plugin as receiver is what routes the picker's
        // result back to onActivityResult below.
        extension.startActivityForPluginResult(activity, 5, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // requestCode and resultCode are not checked, so any non-null Intent is treated as a
        // picked location, and missing latitude or longitude falls back to 0.
        if (data != null) {
            LocationMessage locationMessage = LocationMessage.obtain(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0), data.getStringExtra("address"), Uri.parse(data.getStringExtra("locuri")));
            try {
                // Sets the message extra to the JSON object {"map":"baidu"}, which marks the
                // coordinate source for whoever reads the message.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("map", "baidu");
                locationMessage.setExtra(jsonObject.toString());
            } catch (Exception e) {
            }
            // The three trailing arguments are null, so no send callback is registered and the
            // outcome of the send is not observed here.
            RongIM.getInstance().sendLocationMessage(Message.obtain(targetId, conversationType, locationMessage), null, null, null);
        }
    }
}
