/*
 * Logs in, opens the message list and checks the first message's title and body, then taps it and
 * checks that the started activity's data is the message's app link. The RecyclerView is taken
 * from inside the SuperRecyclerView wrapper.
 */
package com.b2c1919.app.ui.user.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMessageListActivityTest {

    @Test
    public void showsTheMessagesAndATapOpensTheMessagesLink() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        NewMessageListActivity activity = Robolectric.buildActivity(NewMessageListActivity.class).setup().get();
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.recycler_view)).getRecyclerView();
        // Polls until a second row is bound, so the list has loaded before the first row is read.
        TestApplication.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        NewMessageListActivity.NewMessageViewHolder first = (NewMessageListActivity.NewMessageViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("新品上架：赤霞干红葡萄酒", first.titleView.getText().toString());
        assertEquals("赤霞干红葡萄酒已在各门店上架，欢迎选购。", first.contentView.getText().toString());

        first.itemView.performClick();
        // The tap opens the link as an intent whose data is the message's URL string.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("shopapp://app.example/b2c1919/tab?index=category&id=2", link.getDataString());
    }
}
