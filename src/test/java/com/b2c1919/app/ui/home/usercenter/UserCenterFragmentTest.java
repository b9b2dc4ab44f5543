/*
 * Opens the user center and the drawer user fragment inside FragmentParentActivity, and checks
 * that their shortcuts fit on screen and start the screens their labels name. It also provides
 * helpers for other tests: find and tap locate views by their visible text, newUser signs in a
 * fresh number through an SMS quick login, and open hosts a fragment while remembering its
 * controller. Every screen opened through open stays in a shared static list until closeScreens,
 * which runs after each test, takes it down.
 */
package com.b2c1919.app.ui.home.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.coupon.list.CouponActivity;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.home.fragment.DrawerUserFragment;
import com.b2c1919.app.ui.order.OrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /** The first shown TextView under root that reads text, or null. */
    public static TextView find(View root, String text) {
        // Only a shown view matches, so a hidden view with the same label is passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        // Children are searched depth-first in order, so the first match in layout order is the
        // one returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view that a finger on the label taps: the label or the nearest parent that takes clicks. */
    public static View tap(View root, String label) {
        View view = find(root, label);
        // Climbs the parents until one accepts clicks; if the label itself does, the label is
        // used.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return view;
    }

    public static void newUser() {
        // Builds a fresh number from the last four digits of nanoTime. For a time ending in 0042:
        // 42 + 10000 = 10042, and its substring from index 1 is "0042", which gives 13300000042.
        // Adding 10000 keeps the leading zeros.
        String mobile = "1330000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        // The code the test server issued for that number is read back from the server and used
        // for the login.
        assertTrue(UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().isOk());
    }

    /**
     * Static, so that screens opened through the helpers by other test classes are also closed by
     * closeScreens.
     */
    private static final List<ActivityController<FragmentParentActivity>> OPENED = new ArrayList<>();

    public static FragmentParentActivity open(Intent intent) {
        ActivityController<FragmentParentActivity> screen = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    public static FragmentParentActivity open(Class<?> fragment) {
        // The fragment class is passed to the host in the KEY_FRAGMENT extra.
        return open(new Intent().putExtra("KEY_FRAGMENT", fragment));
    }

    /** Closes the screens that a test opened, so that they take no later test's events. */
    @After
    public void tearDown() {
        closeScreens();
    }

    public static void closeScreens() {
        for (ActivityController<FragmentParentActivity> screen : OPENED) {
            // Each controller is taken through the rest of its lifecycle in order. The list is
            // cleared afterwards, so no screen is closed twice.
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    @Test
    public void everyShortcutIsOnScreenAndLeadsWhereItsLabelSays() throws Exception {
        newUser();
        FragmentParentActivity activity = open(UserCenterFragment.class);
        View content = activity.getWindow().getDecorView();
        // a new user sees the white bar as not opened yet
        TestApplication.waitFor(() -> find(content, "未开通") != null);
        // The decor view's width serves as the screen width for the bounds check below.
        int screen = content.getWidth();
        for (int label : new int[]{R.string.user_center_service_address_label, R.string.user_center_service_myquality_label,
                R.string.user_center_service_label, R.string.white_bar_user_center_service_label}) {
            View row = find(content, activity.getString(label));
            int[] at = new int[2];
            row.getLocationOnScreen(at);
            // A row passes if it was laid out with a width and its right edge (its left edge on
            // screen plus its width) stays within the screen. For example, at x 600 with width 500
            // on a screen 1080 wide, the row ends at 1100 and fails. The label text is the failure
            // message.
            assertTrue(activity.getString(label), row.getWidth() > 0 && at[0] + row.getWidth() <= screen);
        }
        tap(content, "查看全部订单");
        // The started link must end in the order list path with index 0.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/order/list/?index=0"));

        // the Kuaihe drawer
        FragmentParentActivity drawer = open(DrawerUserFragment.class);
        tap(drawer.getWindow().getDecorView(), "我的订单");
        // The drawer starts its screen some time after the click, so the test waits with peek,
        // which leaves the intent queued for the get that follows.
        TestApplication.waitFor(() -> shadowOf(drawer).peekNextStartedActivity() != null);
        assertEquals(OrderActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        tap(drawer.getWindow().getDecorView(), "优惠券");
        TestApplication.waitFor(() -> shadowOf(drawer).peekNextStartedActivity() != null);
        assertEquals(CouponActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }
}
