/*
 * Checks that a seckill checkout books its order at the seckill price and hands it to the cashier.
 * The test logs in the seed user and opens FragmentParentActivity with OrderPreSecKillFragment and
 * a one-item seckill list. It waits for the total, checks which parts of the screen are shown or
 * hidden, and then submits. Submission reuses the mall test's submit helper, which taps pay,
 * confirms the dialog and returns the started intent.
 */
package com.b2c1919.app.ui.drink.order.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.home.FragmentParentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderPreSecKillFragmentTest {

    @Test
    public void seckillOrderIsBookedAtTheSeckillPrice() throws Exception {
        // The checkout loads with this login, so it must run before the activity is built.
        UserModel.login("13800138000", "abc123456").blockingFirst();
        SecKillProductInfo product = new SecKillProductInfo();
        // Only the seckill id and the amount are set, so the price shown on screen comes from the
        // loaded checkout and not from this object.
        product.seckillProductId = 5001;
        product.amount = 1;
        ArrayList<SecKillProductInfo> products = new ArrayList<>();
        products.add(product);
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", OrderPreSecKillFragment.class)
                .putParcelableArrayListExtra("KEY_LIST", products);
        // setup() takes the activity through create, start and resume, so the fragment's requests
        // start here.
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.tv_invoice_tip);
        TestApplication.waitFor(() -> total.getText().length() > 0);
        // Once filled, the total is one unit at the seckill price, ¥69.00.
        assertEquals("¥69.00", total.getText().toString());
        // The seckill's time left counts down beside the total.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_count).getVisibility());
        // The order row fills no subtotal and no title, so they are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_order_price_label).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_order_title).getVisibility());

        Intent cashier = OrderPreMallNewFragmentTest.submit(activity);
        assertEquals(OrderCashierActivity.class.getName(), cashier.getComponent().getClassName());
        // "product_source_kill" tells the cashier this is a seckill order; the mall checkout sends
        // "product_source_mall" in the same extra.
        assertEquals("product_source_kill", cashier.getStringExtra("KEY_ORDER_SOURCE"));
        assertTrue(cashier.getLongExtra("KEY_ORDER_ID", 0) > 0);
    }
}
