/*
 * Robolectric tests of the logistics screen for a mall order placed through
 * OrderPreMallNewFragmentTest.placeMallOrder. Each takes the order id from the returned cashier
 * Intent and opens the screen with it as KEY_ID. pagerAdapter is set only once the screen has
 * built its pages, so both tests wait on it before reading anything.
 */
package com.b2c1919.app.ui.drink.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogisticsDetailActivityTest {

    @Test
    public void mallOrderShowsItsTimelineWithoutTheMapTab() throws Exception {
        long orderId = OrderPreMallNewFragmentTest.placeMallOrder("P1007", 1).getLongExtra("KEY_ORDER_ID", 0);
        String orderCode = DrinkOrderModel.detail(orderId).blockingFirst().data.orderCode;
        LogisticsDetailActivity activity = Robolectric.buildActivity(LogisticsDetailActivity.class,
                new Intent().putExtra("KEY_ID", orderId)).setup().get();
        // The wait also needs the formatted order code among the window's texts, so the page
        // content is in place and not just the adapter.
        TestApplication.waitFor(() -> activity.pagerAdapter != null
                && OrderDetailActivityTest.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.format_order_code, orderCode)));
        // A mall order gets a single page and a gone right tab, meaning no map tab.
        assertEquals(1, activity.pagerAdapter.getCount());
        assertEquals(View.GONE, activity.tabRight.getVisibility());
        List<String> shown = OrderDetailActivityTest.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.wait_to_pay)));
    }

    @Test
    public void theScreenComesBackAfterItIsRecreated() throws Exception {
        long orderId = OrderPreMallNewFragmentTest.placeMallOrder("P1007", 1).getLongExtra("KEY_ORDER_ID", 0);
        ActivityController<LogisticsDetailActivity> controller = Robolectric.buildActivity(LogisticsDetailActivity.class,
                new Intent().putExtra("KEY_ID", orderId)).setup();
        TestApplication.waitFor(() -> controller.get().pagerAdapter != null);
        // the restored info page is built before the new screen has loaded the order again
        controller.recreate();
        TestApplication.waitFor(() -> controller.get().pagerAdapter != null);
    }
}
