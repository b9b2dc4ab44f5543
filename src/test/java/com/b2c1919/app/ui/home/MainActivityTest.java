/*
 * Checks how MainActivity handles tabs. A link with index=category opens the category tab, and the
 * cart tab's badge shows the server cart count. The activity is declared singleTask, and one tap
 * runs the tab listener once. A recreated activity built from a link with no tab name stays on
 * home and holds one filter panel and one depot panel. A second test shows that a logged-out user
 * who taps the cart tab stays on home and is sent to quick login. Tab positions are compared
 * through MainTabType ordinals.
 */
package com.b2c1919.app.ui.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.CartServerModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.category.filter.FilterListFragment;
import com.b2c1919.app.ui.home.fragment.DepotListFragment;
import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.b2c1919.app.widget.BottomNavigationViewEx;
import com.biz.widget.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MainTabType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static BottomNavigationViewEx tabs(MainActivity activity) {
        // Every assertion on tabs and badges goes through this bottom navigation view.
        return activity.findViewById(2131820901);
    }

    @Test
    public void aTabLinkOpensThatTabAndTheCartBadgeShowsTheServerCart() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        assertTrue(CartServerModel.addCart("P1003", "", 1).blockingFirst().isOk());
        // The expected badge value is read back from the server after the add, so any items
        // already in the cart are counted too.
        int inCart = CartServerModel.loadCartAllNumber().blockingFirst().data.allAmount;

        Intent link = new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/tab?index=category"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertEquals(MainTabType.category.ordinal(), tabs(activity).getCurrentItem());
        // The badge sits inside the cart tab's own item view, found by its MainTabType ordinal.
        BadgeView badge = tabs(activity).getBottomNavigationItemViews()[MainTabType.cart.ordinal()].findViewById(2131820858);
        TestApplication.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(inCart), badge.getText().toString());
        // Links, the drawer and the Kuaihe home's way back bring this one screen to the front (onNewIntent), keeping its tabs.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        // One tap runs the tab listener once (its requests and analytics hits).
        int[] runs = {0};
        // Replaces the listener with a counter. The expression is always true because the count
        // starts at 0, so the selection is still accepted.
        tabs(activity).setOnNavigationItemSelectedListener(item -> ++runs[0] > 0);
        tabs(activity).getBottomNavigationItemViews()[MainTabType.userCenter.ordinal()].performClick();
        assertEquals(1, runs[0]);
        // A tab link without a tab name keeps the home tab; turned, the screen has one filter and one depot panel.
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/tab"))).setup().recreate().get();
        assertEquals(MainTabType.home.ordinal(), tabs(turned).getCurrentItem());
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(FilterListFragment.class::isInstance).count());
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(DepotListFragment.class::isInstance).count());
    }

    @Test
    public void theCartTabAsksALoggedOutUserToLogInFirst() {
        // Clearing the user info logs the user out before the activity starts.
        UserModel.getInstance().setUserInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs(activity).getBottomNavigationItemViews()[MainTabType.cart.ordinal()].performClick();
        // The tab stays on home instead of switching to the cart, and the next started activity is
        // the quick login screen.
        assertEquals(MainTabType.home.ordinal(), tabs(activity).getCurrentItem());
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
