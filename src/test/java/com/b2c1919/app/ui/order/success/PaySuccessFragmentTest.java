/*
 * Opens the pay result screen for a mall order booked cash on delivery and checks it. The order is
 * placed and booked through the models. The booking's payment code is passed as KEY_ID together
 * with the cod payment type. The screen is expected to set RESULT_OK and head its list with a 支付成功
 * header whose two buttons lead home and to the orders, finishing after the second. A second
 * screen, given the order id as KEY_ID, must also reach RESULT_OK.
 */
package com.b2c1919.app.ui.order.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.CreateOrderInfo;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragmentTest;
import com.b2c1919.app.ui.holder.PaySuccessViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.home.MainActivity;
import com.biz.util.Maps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessFragmentTest {

    @Test
    public void showsThePaidStatusAndRecommendationsAndLeadsToTheOrders() throws Exception {
        long orderId = OrderPreMallNewFragmentTest.placeMallOrder("P1006", 1).getLongExtra("KEY_ORDER_ID", 0);
        Map<String, Object> body = Maps.newHashMap();
        body.put("id", orderId);
        // The booking response carries the paymentCode that the result screen receives as KEY_ID.
        CreateOrderInfo cod = OrderModel.createCodOrder(body).blockingFirst().data;

        Intent intent = new Intent().putExtra("KEY_FRAGMENT", PaySuccessFragment.class)
                .putExtra("KEY_ID", cod.paymentCode).putExtra("KEY_TYPE", OrderPaymentTypeEnum.cod)
                .putExtra("KEY_ORDER_ID", orderId);
        FragmentParentActivity activity = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        // The fragment is found by its class name used as its tag.
        PaySuccessFragment fragment = (PaySuccessFragment) activity.getSupportFragmentManager().findFragmentByTag(PaySuccessFragment.class.getName());
        RecyclerView list = fragment.recyclerView.getRecyclerView();
        // More than one item means the recommendations came in after the header, and the header's
        // holder is bound before it is read.
        TestApplication.waitFor(() -> fragment.adapter.getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PaySuccessViewHolder header = (PaySuccessViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("支付成功", header.titleText.getText().toString());

        assertEquals("返回首页", header.secondaryButton.getText().toString());
        // 返回首页 names a home tab link that MainActivity takes as a tab, not a link to open again
        header.secondaryButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("/b2c1919/tab", home.getData().getPath());
        // The home intent is resolved through the package manager, so the test checks that its
        // link reaches MainActivity rather than checking a component name.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(home, 0).activityInfo.name);
        assertEquals("查看订单", header.timeText.getText().toString());
        header.timeText.performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        // getDataString is the failure message; the orders link has to end on the tab index 0.
        assertTrue(orders.getDataString(), orders.getDataString().endsWith("/order/list/?index=0"));
        assertTrue(activity.isFinishing());

        // an order booked cash on delivery at checkout opens the result with its order id, not a payment code
        FragmentParentActivity booked = Robolectric.buildActivity(FragmentParentActivity.class, new Intent(intent).putExtra("KEY_ID", orderId)).setup().get();
        // Only the result code is waited for: the order-id form has to reach RESULT_OK just as the
        // payment-code form does.
        TestApplication.waitFor(() -> shadowOf(booked).getResultCode() == Activity.RESULT_OK);
    }
}
