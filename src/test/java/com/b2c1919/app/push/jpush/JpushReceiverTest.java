/*
 * Drives a push from start to end. A fresh number signs in by SMS code and the drink home opens;
 * its message badge must show the server's message count. After a new message is added on the
 * server and a notification-received broadcast goes out, the badge must show one more. A click on
 * the home's message line must then start an activity whose data is the new message's link. Each
 * badge state is awaited with TestApplication.waitFor rather than read once.
 */
package com.b2c1919.app.push.jpush;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.MessageModel;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.b2c1919.app.ui.launch.LaunchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    @Test
    public void aPushMakesTheHomesMessageBadgeFollowTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // nanoTime % 10000 + 10000 lies in 10000..19999, and substring(1) drops the leading 1. For
        // example, 42 gives 10042 and then 0042, so the number is 1371801 plus four digits and is
        // most likely new on each run.
        String mobile = "1371801" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst();
        DrinkActivity home = LaunchActivityTest.show(DrinkActivity.class,
                new Intent(app, DrinkActivity.class));
        TextView badge = home.findViewById(R.id.text_badge);
        // The expected count is read from the same message list the badge follows, so the test
        // needs no fixed number.
        int count = MessageModel.drinkMessageList().blockingFirst().data.size();
        TestApplication.waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(String.valueOf(count)));

        TestApplication.server().addMessage("门店新到啤酒", "精酿啤酒已到店。", "shopapp://app.example/b2c1919/tab?index=drink");
        // Sent as JPush's notification-received action with the app's package name as category.
        // The badge must then reach count + 1.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName()));
        TestApplication.waitFor(() -> badge.getText().toString().equals(String.valueOf(count + 1)));
        // the home's message line shows the pushed message, the newest: a tap opens its link
        home.findViewById(R.id.scroll_view).performClick();
        Intent opened = null;
        // Drains every started activity and keeps the last one, so the assertion checks the
        // activity the click started and not ones the home started earlier.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened = next;
        }
        assertEquals("shopapp://app.example/b2c1919/tab?index=drink", opened.getDataString());
    }
}
