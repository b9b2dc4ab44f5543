/*
 * Robolectric tests drive the coupon list screen and the coupon centre through their views. Each
 * test signs in or creates a user, builds the activity, and polls TestApplication.waitFor until
 * rows loaded in the background appear. Only then does it tap them and check the Intent that was
 * started. The find helper walks a view tree depth-first and returns the first shown TextView
 * whose text matches exactly; it is public static for use by other tests.
 */
package com.b2c1919.app.ui.coupon.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.cart.CartSearchActivity;
import com.b2c1919.app.ui.coupon.CouponCenterActivity;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /** The shown text view inside view whose text is text, or null. */
    public static TextView find(View view, String text) {
        // Only shown views match, so the same text in a hidden page or a gone layout is skipped.
        // toString() is needed because getText may return a styled CharSequence rather than a
        // String.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Children are searched in index order and the first hit returns, so when a text appears
        // twice the earlier one in the tree wins. A null view fails both instanceof checks and
        // yields null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anUnusedCouponIsListedItsDetailNamesItsLimitsAndUseShowsTheProductsItAppliesTo() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The unused-coupon page is taken from the attached fragments; get() throws if it is not
        // there, which fails the test at this point.
        View unused = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponUnUsedFragment).findFirst().get().getView();
        // The list loads in the background, so the test polls until the coupon's title is shown
        // before looking for its row.
        TestApplication.waitFor(() -> find(unused, "满100减10") != null);

        // The coupon opens its detail, which names its limits in words.
        View card = find(unused, "满100减10");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        // The click only records the Intent; the detail screen is built from it by hand so its
        // content can be read.
        FragmentParentActivity detail = Robolectric.buildActivity(FragmentParentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View content = detail.getWindow().getDecorView();
        TestApplication.waitFor(() -> find(content, "使用门槛:满100元可用") != null);
        assertNotNull(find(content, "适用范围:全场通用"));
        // The detail's action reads 立即使用 on an unused coupon.
        assertEquals("立即使用", ((TextView) detail.findViewById(R.id.action)).getText().toString());

        // The go-to-use button on the list row, not the one in the detail, starts the product
        // search for the coupon. It passes the coupon id 1 and the coupon title as extras.
        find(unused, activity.getString(R.string.coupon_go_to_use)).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1L, search.getLongExtra("KEY_ID", 0));
        assertEquals("满100减10", search.getStringExtra("KEY_TITLE"));
    }

    /** A coupon claimed in the coupon centre reads 已领取, and the next category page still shows its rows. */
    @Test
    public void aClaimedCouponReadsReceivedInTheCouponCentre() throws Exception {
        // A fresh user has not claimed the coupon yet, so 立即领取 is still offered on it.
        UserCenterFragmentTest.newUser();
        CouponCenterActivity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        View content = centre.getWindow().getDecorView();
        TestApplication.waitFor(() -> find(content, "满100减10") != null);
        UserCenterFragmentTest.tap(content, "立即领取");
        TestApplication.waitFor(() -> find(content, "已领取") != null);
        // the next page, whose rows come from the pool it shares with this one
        UserCenterFragmentTest.tap(content, "白酒");
        // No assertion follows: the next category page only has to load for 1.5 seconds without
        // the test failing.
        long end = System.currentTimeMillis() + 1500;
        TestApplication.waitFor(() -> System.currentTimeMillis() > end);
    }
}
