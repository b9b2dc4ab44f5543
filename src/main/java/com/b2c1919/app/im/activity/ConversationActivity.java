package com.b2c1919.app.im.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.b2c1919.app.application.EShopApplication;
import com.b2c1919.app.event.RongNotificationReceiveEvent;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.im.fragment.LocationMapFragment;
import com.b2c1919.app.im.fragment.MyLocationMapFragment;
import com.b2c1919.app.im.logic.EliteUserInfoProvider;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.Toolbar;
import com.baidu.mapapi.model.LatLng;
import com.biz.http.R;
import com.biz.util.LogUtil;
import com.biz.util.SharedPreferencesUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;

import unnamed.ChatInfoStore;
import unnamed.ChatLauncher;
import unnamed.ConversationActivityConsumer;
import unnamed.ImConstants;

/**
 * 用于融云的聊天 Activity，可以发起融云聊天
 *
 */
public class ConversationActivity extends BaseActivity implements RongIM.ConversationBehaviorListener,
        RongIM.LocationProvider, RongIM.UserInfoProvider {


    /**
     * Request code passed to ChatLauncher when the chat screen is started.
     */
    private static final int REQUEST_CODE_CHAT = 0x6d;

    /**
     * Static so the screen started from onStartLocation can reach the callback. It holds only the
     * latest one, and each call replaces it.
     */
    public static LocationCallback locationCallback;
    private Toolbar toolbar;

    /**
     * 启动聊天，但是不带Title
     */
    public static void startChat(Context context,EntityInfoForIm entityId) {
        launchChat(context, "", entityId);
    }

    public static void startChatWithTitle(Context context, String title, EntityInfoForIm entityId) {
        launchChat(context, title, entityId);
    }

    /**
     * When not logged in, only a BaseActivity context is sent to login; any other context does
     * nothing. An empty title or a null entity keeps whatever value was stored before.
     */
    private static void launchChat(Context context, String title, EntityInfoForIm entityId) {
        if (UserModel.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(title)) {
                ChatInfoStore.saveTitle(title);
            }
            if (entityId != null) {
                Gson gson = new Gson();
                ChatInfoStore.saveEntityInfo(gson.toJson(entityId));
            }
            // Stays empty when the user has no avatar, so no image URL is built from an empty
            // path.
            String iconUrl = "";
            if (!TextUtils.isEmpty(UserModel.getInstance().getUserInfo().getAvatar())) {
                iconUrl = LoadImageUtil.Builder().load(UserModel.getInstance().getUserInfo().getAvatar()).defaultBack().getImageLoadUrl();
            }
            ChatLauncher.startChat(context.getString(com.biz.http.R.string.im_app_key), UserModel.getInstance().getUserId() + "", UserModel.getInstance().getUserInfo().username, iconUrl, context, REQUEST_CODE_CHAT, "1919");
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).startLogin();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.biz.http.R.layout.comm_activity_conversation);
        // Registers this activity with RongIM as the location provider, the user-info provider and
        // the conversation-behaviour listener.
        initRongIm();
        toolbar = (Toolbar) findViewById(com.biz.http.R.id.toolbar);
        toolbar.setTitle("客户服务");
        handleIntent(getIntent());
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkCameraPermission();
        // The same unread-count refresh as the push receiver. It runs on every resume, so
        // subscribers get the current total.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                updateUnreadCount((Integer) o);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            void updateUnreadCount(Integer number) {
                EventBus.getDefault().post(new RongNotificationReceiveEvent(number));
                LogUtil.print("未读消息数：" + number);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkCameraPermission() {
        // Runtime permissions exist only from API 23 (M). On older versions nothing is checked
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAppPermission(Manifest.permission.CAMERA, ConversationActivityConsumer.create(this));
            // For each requested permission that should show a rationale, it is requested and the
            // loop moves on. The first permission without a rationale is requested only if it is
            // not yet granted, and the loop stops there.
            RongIM.getInstance().setRequestPermissionListener(new RongIM.RequestPermissionsListener() {
                @Override
                public void onPermissionRequest(String[] permissions, int requestCode) {
                    for (String permission : permissions) {
                        if (shouldShowRequestPermissionRationale(permission)) {
                            requestPermissions(new String[]{permission}, requestCode);
                            continue;
                        }
                        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                        break;
                    }
                }
            });
        }
    }

    /**
     * Only a denial produces feedback, shown as a long toast.
     */
    public void handlePermissionResult(Boolean isGranted) throws Exception {
        if (!isGranted) {
            ToastUtils.showLong(getActivity(), getString(R.string.text_error_permission));
        }
    }


    private void openCustomerService() {
        showConversation(ImConstants.PUBLIC_SERVICE_TYPE, "KEFU145628375827293");
        setToolbarTitle();
    }

    private void showConversation(Conversation.ConversationType type, String sessionID) {
        ConversationFragment conversationfFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(com.biz.http.R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", sessionID).build();
        conversationfFragment.setUri(uri);
    }

    private void handleIntent(Intent intent) {
        String token = null;
        token = SharedPreferencesUtil.get(this, "IM_TOKEN", "IM_TOKEN_VALUE");

        // Only rong-scheme intents are acted on. A push intent always reconnects. Other intents
        // reconnect unless already connected, and when connected they open the conversation
        // directly.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            //push
            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {
                connectRongIm(token);
            } else if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                connectRongIm(token);
            } else {
                showConversation(ImConstants.PUBLIC_SERVICE_TYPE, "KEFU145628375827293");
            }
        }
    }

    private void setToolbarTitle() {
        mToolbar.setTitle(com.biz.http.R.string.im_customer_service);
    }


    private void connectRongIm(String token) {
        //仅在主进程中连接
        if (getApplicationInfo().packageName.equals(EShopApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    error(getString(R.string.error_tip));
                }
                @Override
                public void onSuccess(String s) {
                    showConversation(ImConstants.PUBLIC_SERVICE_TYPE, "KEFU145628375827293");
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    error(getString(R.string.error_tip));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        RongIM.setLocationProvider(null);
        RongIM.setUserInfoProvider(new EliteUserInfoProvider(), true);
        RongIM.setConversationBehaviorListener(null);
        super.onDestroy();
    }


    private void initRongIm() {
        RongIM.setLocationProvider(this);
        RongIM.setUserInfoProvider(this, true);
        RongIM.setConversationBehaviorListener(this);
        //开启消息携带用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        // Any id except the fixed service id gets the logged-in user's name and an 80dp avatar,
        // and RongIM's cache is refreshed. A null id or the service id returns null.
        if (userId != null && !userId.equals("KEFU145628375827293")) {
            com.b2c1919.app.model.entity.UserInfo userInfo = UserModel.getInstance().getUserInfo();
            String imageUrl = LoadImageUtil.Builder().http().load(userInfo.getAvatar()).defaultBack().build().displayImageUrl(Utils.dip2px(80), Utils.dip2px(80));
            UserInfo user = new UserInfo(userId, userInfo.username, Uri.parse(imageUrl));
            RongIM.getInstance().refreshUserInfoCache(user);
            return user;
        }
        return null;
    }


    /**
     * Returning false leaves portrait clicks to RongIM's default handling.
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * Location messages open MyLocationMapFragment at the message's latitude and longitude. Image
     * messages open the picture pager. Any other message returns false.
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        //查看地理位置
        if (message.getContent() instanceof LocationMessage) {
            LocationMessage locationMessage = (LocationMessage) message.getContent();
            Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", MyLocationMapFragment.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("KEY_VALUE", new LatLng(locationMessage.getLat(), locationMessage.getLng()));
            startActivity(intent);
            return true;
        } else if (message != null && message.getContent() instanceof ImageMessage) {//查看大图
            Intent intent = new Intent(ConversationActivity.this, PicturePagerActivity.class);
            intent.putExtra("message", message);
            ConversationActivity.this.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        startUrl(link);
        return true;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
        // Stored in the static field before the map screen starts. A later call overwrites it.
        ConversationActivity.locationCallback = locationCallback;
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", LocationMapFragment.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
