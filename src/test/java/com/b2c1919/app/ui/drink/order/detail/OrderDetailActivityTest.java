package com.b2c1919.app.ui.drink.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /** Every text the view shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void showsTheOrderAndItsPayButtonOpensTheCashier() throws Exception {
        long orderId = OrderPreMallNewFragmentTest.placeMallOrder("P1007", 1).getLongExtra("KEY_ORDER_ID", 0);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("KEY_ID", orderId)).setup().get();
        View pay = activity.findViewById(R.id.actionButton);
        TestApplication.waitFor(() -> pay.getVisibility() == View.VISIBLE);
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("¥69.00"));
        assertTrue(shown.toString(), shown.contains("13800138000"));

        pay.performClick();
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(orderId, cashier.getLongExtra("KEY_ORDER_ID", 0));
        assertEquals("product_source_mall", cashier.getStringExtra("KEY_ORDER_SOURCE"));
    }
}
