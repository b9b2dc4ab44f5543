/*
 * Robolectric tests of the cashier screen. A payment way is picked through the more-payment-ways
 * group and paid with the amount button. The result is then checked in the next Intent, a dialog
 * or the order's state read back from the server. choose waits for the amount to load before
 * tapping, and payWith adds the pay tap. Unless an Intent is given, both place a fresh P1006 mall
 * order. The white-bar tests cover the period grid, the fee sent through each channel, the
 * activation path for a new user, and PeriodAdapter's fee arithmetic.
 */
package com.b2c1919.app.ui.drink.order.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.OrderDetailSateEnum;
import com.b2c1919.app.model.entity.WhiteBarPeriod;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;
import com.b2c1919.app.ui.order.success.PaySuccessFragment;
import com.b2c1919.app.ui.order.whitebar.WhiteBarIdentityVerificationFragment;
import com.b2c1919.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OrderCashierActivityTest {

    /** Opens the cashier of a new mall order, picks the payment way as the user does and pays. */
    static OrderCashierActivity payWith(OrderPaymentTypeEnum way) throws Exception {
        // The order of steps matters: the way is chosen first, then the amount button pays with
        // it.
        OrderCashierActivity activity = choose(way);
        activity.findViewById(R.id.amountText).performClick();
        return activity;
    }

    static OrderCashierActivity choose(OrderPaymentTypeEnum way) throws Exception {
        return choose(OrderPreMallNewFragmentTest.placeMallOrder("P1006", 1), way);
    }

    static OrderCashierActivity choose(Intent intent, OrderPaymentTypeEnum way) throws Exception {
        OrderCashierActivity activity = Robolectric.buildActivity(OrderCashierActivity.class, intent).setup().get();
        TextView pay = activity.findViewById(R.id.amountText);
        // The label begins with the pay-now text followed by ¥ only once the order's amount has
        // arrived, so the wait keeps taps from running earlier.
        TestApplication.waitFor(() -> pay.getText().toString().startsWith(activity.getString(R.string.payment_pay_now_suffix) + "¥"));
        // "more payment ways" shows the options after the first two
        activity.findViewById(R.id.payment_submit).performClick();
        RadioGroup group = activity.findViewById(R.id.payment_group_2);
        // Each option is tagged with its OrderPaymentTypeEnum, so findViewWithTag picks it. The
        // assertion fails if that way is hidden for this order.
        View option = group.findViewWithTag(way);
        assertEquals(View.VISIBLE, option.getVisibility());
        option.performClick();
        return activity;
    }

    @Test
    public void cashOnDeliveryIsBookedAndOpensThePaymentResult() throws Exception {
        OrderCashierActivity activity = payWith(OrderPaymentTypeEnum.cod);
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Cash on delivery goes straight to the payment result screen with the chosen type, and
        // the order moves to ordering with no payment taken.
        assertEquals(PaySuccessFragment.class, next.getSerializableExtra("KEY_FRAGMENT"));
        assertEquals(OrderPaymentTypeEnum.cod, next.getSerializableExtra("KEY_TYPE"));
        long orderId = activity.getIntent().getLongExtra("KEY_ORDER_ID", 0);
        assertEquals(OrderDetailSateEnum.ordering, DrinkOrderModel.detail(orderId).blockingFirst().data.state);
    }

    @Test
    public void alipayStaysUnpaidAndShowsTheFailure() throws Exception {
        OrderCashierActivity activity = payWith(OrderPaymentTypeEnum.alipay);
        // An Alipay attempt answers as cancelled: a dialog shows the canceled text, the order
        // stays pre_order and no next screen is started.
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.pay_result_canceled), message.getText().toString());
        long orderId = activity.getIntent().getLongExtra("KEY_ORDER_ID", 0);
        assertEquals(OrderDetailSateEnum.pre_order, DrinkOrderModel.detail(orderId).blockingFirst().data.state);
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void whiteBarOffersItsPeriodsAndSendsTheFeeThroughWeChatAndAlipay() throws Exception {
        OrderCashierActivity activity = choose(OrderPaymentTypeEnum.whitebar);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.periodContainer).getVisibility());
        GridView grid = activity.findViewById(R.id.periodGrid);
        // Three periods are offered for this order; position 2, the last, is picked.
        TestApplication.waitFor(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        TextView total = ((OrderCashierActivity.PeriodAdapter.PeriodViewHolder) grid.getChildAt(2).getTag()).totalText;
        // Picking a period marks its total text as selected, which is what this waits for.
        TestApplication.waitFor(total::isSelected);
        activity.findViewById(R.id.amountText).performClick(); // no channel tapped: the fee goes through WeChat
        // A payment amount recorded by the test server for the order shows that the fee request
        // reached it.
        TestApplication.waitFor(() -> TestApplication.server().paymentAmount(activity.getIntent().getLongExtra("KEY_ORDER_ID", 0)) > 0);
        // WeChat's stand-in answers unpaid, to the app's WXPayEntryActivity, which tells the cashier
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Building WXPayEntryActivity from the started Intent delivers the unpaid answer to it.
        // That activity hands the result back to the cashier, which shows the failure dialog.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog weChatAnswer = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.payment_wechat_failure),
                ((TextView) weChatAnswer.findViewById(android.R.id.message)).getText().toString());
        Thread.sleep(1100); // the button lets one tap a second through
        activity.findViewById(R.id.alipayButton).performClick();
        activity.findViewById(R.id.amountText).performClick();
        // the 6 periods' fee goes through Alipay, whose stand-in leaves it unpaid
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() != weChatAnswer && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        // The earlier wait demanded a dialog other than the WeChat answer, so this message comes
        // from the Alipay attempt.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.pay_result_canceled), message.getText().toString());
        // the fee sent is the fee the period shows
        java.lang.reflect.Field fee = OrderCashierActivity.class.getDeclaredField("poundageAmount");
        // poundageAmount is private and read by reflection. Dividing by 100.0 formats it as the
        // grid does, so for example 176 becomes 含手续费￥1.76.
        fee.setAccessible(true);
        assertEquals(((OrderCashierActivity.PeriodAdapter.PeriodViewHolder) grid.getChildAt(2).getTag()).interestText.getText().toString(), "含手续费￥" + fee.getLong(activity) / 100.0);
    }

    /** A new user, whose white bar is not open, is offered it and led to open it; a set pay password's back returns here. */
    @Test
    public void whiteBarOfANewUserLeadsToItsActivation() throws Exception {
        // The fresh account gets an address so that the order preview can be submitted.
        UserCenterFragmentTest.newUser();
        AddressInfo address = new AddressInfo();
        address.consigneeName = "李女士";
        address.mobile = "13900001111";
        address.province = 23;
        address.cityId = 75;
        address.district = 510104;
        address.detailAddress = "春熙路8号";
        UserModel.addAddress(address).blockingFirst();
        Intent checkout = new Intent().putExtra("KEY_FRAGMENT", OrderPreMallNewFragment.class)
                .putParcelableArrayListExtra("KEY_LIST", new ArrayList<>(Arrays.asList(product("P1006"))));
        FragmentParentActivity preview = Robolectric.buildActivity(FragmentParentActivity.class, checkout).setup().get();
        // The invoice tip filling in marks the preview as loaded and ready to submit.
        TestApplication.waitFor(() -> ((TextView) preview.findViewById(R.id.tv_invoice_tip)).getText().length() > 0);
        OrderCashierActivity activity = choose(OrderPreMallNewFragmentTest.submit(preview), OrderPaymentTypeEnum.whitebar);
        GridView grid = activity.findViewById(R.id.periodGrid);
        TestApplication.waitFor(() -> grid.getChildCount() == 3);
        // The second of the three periods is picked before paying.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        activity.findViewById(R.id.amountText).performClick();
        TestApplication.waitFor(() -> activity.findViewById(R.id.btn_confirm) != null);
        // The confirm button belongs to the offer shown because the white bar is not open.
        // Confirming it starts the identity verification screen.
        activity.findViewById(R.id.btn_confirm).performClick();
        TestApplication.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WhiteBarIdentityVerificationFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("KEY_FRAGMENT"));

        // opened without a pay password: the form shows over the cashier, and back returns to it
        HashMap<String, Object> status = new HashMap<>();
        status.put("accountStatus", "opened");
        status.put("havePassword", false);
        // onWhiteBarStatus is called directly with the status map: account opened, no password.
        // The cashier answers by adding the set-password form as a fragment.
        activity.onWhiteBarStatus(status);
        TestApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("WhiteBarSetPasswordFragment") != null);
        // Back removes that fragment instead of finishing the cashier, which isFinishing confirms.
        activity.onBackPressed();
        TestApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("WhiteBarSetPasswordFragment") == null);
        assertFalse(activity.isFinishing());
    }

    /**
     * One unit of the given product code with vendor type TYPE_B, the single line the preview is
     * opened with.
     */
    private static ProductInfo product(String code) {
        ProductInfo product = new ProductInfo();
        product.productCode = code;
        product.amount = 1;
        product.vendorType = "TYPE_B";
        return product;
    }

    /** The white-bar period grid: equal monthly instalments on the payable amount (in fen). */
    @Test
    public void whiteBarPeriodsShowTheirFeeAndTotal() {
        // The adapter gets a payable amount of 10000 fen, that is 100.00, with no screen involved.
        OrderCashierActivity.PeriodAdapter adapter = new OrderCashierActivity.PeriodAdapter(RuntimeEnvironment.getApplication(), 10000);
        // One period with no rate, and six periods at 0.005 per month.
        adapter.setList(Arrays.asList(period(1, 0), period(6, 0.005)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        OrderCashierActivity.PeriodAdapter.PeriodViewHolder once =
                (OrderCashierActivity.PeriodAdapter.PeriodViewHolder) adapter.getView(0, null, parent).getTag();
        // At zero rate the fee is 0 and the total equals the amount. The values print as doubles,
        // so one decimal place remains.
        assertEquals("含手续费￥0.0", once.interestText.getText().toString());
        assertEquals("总计￥100.0", once.totalText.getText().toString());

        OrderCashierActivity.PeriodAdapter.PeriodViewHolder sixMonths =
                (OrderCashierActivity.PeriodAdapter.PeriodViewHolder) adapter.getView(1, null, parent).getTag();
        assertEquals("6期", sixMonths.periodText.getText().toString());
        // Equal instalments: 10000×0.005×1.005^6/(1.005^6−1) ≈ 1695.93 fen a month. Six of them
        // make 10175.6, a fee of 175.6 fen shown as 1.76, and the total as 101.76.
        assertEquals("含手续费￥1.76", sixMonths.interestText.getText().toString());
        assertEquals("总计￥101.76", sixMonths.totalText.getText().toString());
    }

    /**
     * months sets the number of instalments, and monthRate sets the interest per month used in the
     * instalment formula.
     */
    private static WhiteBarPeriod period(int months, double monthRate) {
        WhiteBarPeriod period = new WhiteBarPeriod();
        period.period = months;
        period.interest = monthRate;
        return period;
    }
}
