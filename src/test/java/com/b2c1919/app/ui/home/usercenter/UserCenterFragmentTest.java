package com.b2c1919.app.ui.home.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.coupon.list.CouponActivityTest;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.whitebar.WhiteBarHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Test
    public void showsTheUserAndTheWhiteBarRowLeadsToTheOpenedAccount() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class,
                new Intent().putExtra("KEY_FRAGMENT", UserCenterFragment.class)).setup().get();
        View content = activity.findViewById(R.id.review);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestApplication.waitFor(() -> CouponActivityTest.find(content, "酒友小王") != null);

        View row = CouponActivityTest.find(content, activity.getString(R.string.white_bar_user_center_service_label));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WhiteBarHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
