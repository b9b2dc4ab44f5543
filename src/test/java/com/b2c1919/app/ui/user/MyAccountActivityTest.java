/*
 * Checks that picking a picture for the avatar row uploads it and changes the avatar the server
 * reports. No picker actually runs: the test takes the intent MyAccountActivity started for a
 * result, checks that it targets BoxingActivity, and feeds back a result built by a helper from
 * another test's class. It then polls the user info until the avatar differs from the one read
 * before the screen opened.
 */
package com.b2c1919.app.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;
import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragmentTest;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void aPickedPictureBecomesTheAvatarOnTheServer() throws Exception {
        UserCenterFragmentTest.newUser();
        String before = UserModel.info().blockingFirst().data.avatar;

        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        activity.recyclerView.findViewHolderForAdapterPosition(MyAccountActivity.ROW_AVATAR).itemView.performClick();
        Intent boxingIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BoxingActivity.class.getName(), boxingIntent.getComponent().getClassName());

        shadowOf(activity).receiveResult(boxingIntent, Activity.RESULT_OK, WhiteBarIdentityVerificationFragmentTest.pickPicture(boxingIntent));

        // Every poll sends a new info request; any avatar value different from the starting one
        // passes.
        TestApplication.waitFor(() -> !before.equals(UserModel.info().blockingFirst().data.avatar));
    }
}
