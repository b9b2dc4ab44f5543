package com.b2c1919.app.ui.drink.order.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.order.DeliveriesTime;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;
import com.b2c1919.app.widget.wheel.WheelPicker;
import com.biz.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderPreMallNewFragmentTest {

    /** The mall checkout of the seed user for one product, as the cart's settle button opens it. */
    static FragmentParentActivity openCheckout(String productCode, int quantity) {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        ProductInfo product = new ProductInfo();
        product.productCode = productCode;
        product.amount = quantity;
        product.vendorType = "TYPE_B";
        ArrayList<ProductInfo> products = new ArrayList<>();
        products.add(product);
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", OrderPreMallNewFragment.class)
                .putParcelableArrayListExtra("KEY_LIST", products);
        return Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
    }

    /** Books a mall order for the seed user through the checkout screen and returns the started cashier intent. */
    public static Intent placeMallOrder(String productCode, int quantity) throws Exception {
        FragmentParentActivity activity = openCheckout(productCode, quantity);
        TextView total = activity.findViewById(R.id.tv_invoice_tip);
        TestApplication.waitFor(() -> total.getText().length() > 0);
        return submit(activity);
    }

    /** Taps the checkout's submit, confirms its dialog and returns the intent that it starts. */
    public static Intent submit(Activity activity) throws Exception {
        activity.findViewById(R.id.layout_payment).performClick();
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the order coupon list and taps its row. */
    private static void pickCoupon(Activity activity, int row) throws Exception {
        activity.findViewById(R.id.layout_delivery_time).performClick();
        TestApplication.waitFor(() -> activity.findViewById(R.id.listView) != null
                && ((ListView) activity.findViewById(R.id.listView)).getChildCount() > row);
        ((ListView) activity.findViewById(R.id.listView)).getChildAt(row).findViewById(android.R.id.text1).performClick();
    }

    @Test
    public void previewShowsAddressAndTotalAndSubmitOpensTheCashier() throws Exception {
        FragmentParentActivity activity = openCheckout("P1003", 2);
        TextView total = activity.findViewById(R.id.tv_invoice_tip);
        TestApplication.waitFor(() -> total.getText().length() > 0);
        assertEquals("¥198.00", total.getText().toString());
        // The user has saved invoice titles: the invoice section offers them to pick from.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_header).getVisibility());
        // The order coupon picked in its list comes off the total; its last row, no coupon, puts it back.
        pickCoupon(activity, 0);
        TestApplication.waitFor(() -> "¥188.00".equals(total.getText().toString()));
        Thread.sleep(1500); // the row lets one click a second through
        pickCoupon(activity, 1);
        TestApplication.waitFor(() -> "¥198.00".equals(total.getText().toString()));
        String address = ((TextView) activity.findViewById(R.id.tv_receiver_address)).getText().toString();
        assertTrue(address, address.contains("春熙路"));
        // The payment and delivery screen shows the order's online payment and delivery as checked.
        activity.findViewById(R.id.layout_discount).performClick();
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        PaymentShippingActivity ways = Robolectric.buildActivity(PaymentShippingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(((RadioButton) ways.findViewById(R.id.pay_online)).isChecked() && ((RadioButton) ways.findViewById(R.id.delivery)).isChecked());

        Intent cashier = submit(activity);
        assertEquals(OrderCashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("product_source_mall", cashier.getStringExtra("KEY_ORDER_SOURCE"));
        assertTrue(cashier.getLongExtra("KEY_ORDER_ID", 0) > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderLateInTheLastDeliveryHourIsOfferedTheNextDay() throws Exception {
        FragmentParentActivity activity = openCheckout("P1003", 1);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 20);
        now.set(Calendar.MINUTE, 10);
        // deliveries run 09:00 to 20:30: the hour wheel offers 09 to 19, so 20:10 has no slot left today
        OrderTimePickerDialogFragment picker = OrderTimePickerDialogFragment.newInstance(now.getTimeInMillis(), 3, "09:00", "20:30", 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        TestApplication.waitFor(() -> picker.getView() != null && picker.getView().findViewById(R.id.center) != null);
        assertEquals("09", ((WheelPicker) picker.getView().findViewById(R.id.center)).getData().get(0));
    }

    @Test
    public void afterTodaysLastDeliveryTheReservationTabStaysClosed() throws Exception {
        FragmentParentActivity activity = openCheckout("P1003", 1);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 21);
        now.set(Calendar.MINUTE, 0);
        // deliveries end at 20:30 and are booked for today only: at 21:00 none is left to book
        List<DeliveriesTime> times = GsonUtil.fromJson("[{\"title\":\"立即送达\"}]", new TypeToken<List<DeliveriesTime>>() {
        }.getType());
        OrderTimePickerDialogFragment picker = OrderTimePickerDialogFragment.newInstanceWithTimes(times, now.getTimeInMillis(), 1, "09:00", "20:30", 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        UserCenterFragmentTest.tap(picker.getView(), activity.getString(R.string.text_deliver_reservation));
        assertEquals(activity.getString(R.string.text_order_no_service), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) picker.getView().findViewById(R.id.tl_time)).getSelectedTabPosition());
    }
}
