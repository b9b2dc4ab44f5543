package com.b2c1919.app.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void aPickedPictureBecomesTheAvatarOnTheServer() throws Exception {
        String mobile = "1360000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        assertTrue(UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().isOk());
        String before = UserModel.info().blockingFirst().data.avatar;

        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        activity.recyclerView.findViewHolderForAdapterPosition(MyAccountActivity.ROW_AVATAR).itemView.performClick();
        Intent boxingIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BoxingActivity.class.getName(), boxingIntent.getComponent().getClassName());

        // the picker hands on the picture that the system picker returned
        BoxingActivity picker = Robolectric.buildActivity(BoxingActivity.class, boxingIntent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/img.png").getAbsoluteFile())));
        shadowOf(activity).receiveResult(boxingIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        TestApplication.waitFor(() -> !before.equals(UserModel.info().blockingFirst().data.avatar));
    }
}
