/*
 * Tests the refund application screens: the choice of refund type on one screen and the form on
 * the next. choose() turns a card tap into the intent that starts the form, and applyReturn()
 * fills in and submits a return, so other tests can start from an order that has one. Orders come
 * from ProductAddCommentFragmentTest.receivedOrder, already in the received state.
 */
package com.b2c1919.app.ui.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.entity.OrderDetailSateEnum;
import com.b2c1919.app.ui.order.comment.ProductAddCommentFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyRefundActivityTest {

    /**
     * Opens the type selection for the order, taps the given card and returns the intent it would
     * start. This intent carries the order id and the chosen refund way that ApplyRefundActivity
     * reads.
     */
    static Intent choose(long orderId, int card) {
        RefundSelectActivity select = Robolectric.buildActivity(RefundSelectActivity.class,
                new Intent().putExtra("KEY_ORDER_ID", orderId)).setup().get();
        select.findViewById(card).performClick();
        return shadowOf(select).getNextStartedActivity();
    }

    /** Applies for a return and refund of a received order through the two screens; returns the order id. */
    public static long applyReturn(String productCode) throws Exception {
        long orderId = ProductAddCommentFragmentTest.receivedOrder(productCode);
        ApplyRefundActivity activity = Robolectric.buildActivity(ApplyRefundActivity.class,
                choose(orderId, R.id.card_return_refund)).setup().get();
        TextView amount = activity.findViewById(R.id.request_amount);
        // The requested amount fills in only after the order has loaded, so waiting for it keeps
        // the taps below from running against an empty form.
        TestApplication.waitFor(() -> amount.getText().length() > 0);
        // goods state, then reason, from their pickers
        activity.findViewById(R.id.upload_cert_icon).performClick();
        // Submitting a picker without moving it accepts its preselected entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit).performClick();
        activity.findViewById(R.id.upload_photo_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit).performClick();
        activity.findViewById(R.id.return_way_express).performClick();
        // cash on delivery is refunded to a bank card
        ((EditText) activity.findViewById(R.id.refund_bank_input)).setText("招商银行");
        ((EditText) activity.findViewById(R.id.refund_name_input)).setText("王先生");
        ((EditText) activity.findViewById(R.id.refund_card_input)).setText("6225880212345678");
        // This layout acts as the submit control. The activity finishes only when the application
        // is accepted.
        activity.findViewById(R.id.refund_state_layout).performClick();
        TestApplication.waitFor(activity::isFinishing);
        return orderId;
    }

    @Test
    public void eachCardOpensItsRefundWayAndAReturnIsApplied() throws Exception {
        // The order id only seeds the selection screen here; just the refund way extra on the
        // started intent is checked.
        assertEquals("REFUND", choose(1, R.id.card_refund_only).getStringExtra("KEY_REFUND_WAY"));
        assertEquals("RETURNS_AND_REFUNDS", choose(1, R.id.card_return_refund).getStringExtra("KEY_REFUND_WAY"));

        long orderId = applyReturn("P1005");
        OrderDetailSateEnum state = DrinkOrderModel.detail(orderId).blockingFirst().data.state;
        // The order may show as an applied return or as already returning, so either state passes;
        // the state is put in the failure message.
        assertTrue(String.valueOf(state), state == OrderDetailSateEnum.apply_return || state == OrderDetailSateEnum.sales_returning);
    }

    /** Submitting asks for what is missing, in order: goods state, reason, then the bank card of a cash order. */
    @Test
    public void submitAsksForEachMissingFieldInTurn() throws Exception {
        long orderId = ProductAddCommentFragmentTest.receivedOrder("P1006");
        ApplyRefundActivity activity = Robolectric.buildActivity(ApplyRefundActivity.class,
                choose(orderId, R.id.card_refund_only)).setup().get();
        TextView amount = activity.findViewById(R.id.request_amount);
        TestApplication.waitFor(() -> amount.getText().length() > 0);

        // With nothing chosen, the first toast names the goods state.
        activity.findViewById(R.id.refund_state_layout).performClick();
        TestApplication.waitFor(() -> "请选择货物状态".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.upload_cert_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit).performClick();
        // The submit click is repeated on each poll until the toast changes to the next missing
        // field, so the test does not depend on when the picker choice is taken in.
        TestApplication.waitFor(() -> { activity.findViewById(R.id.refund_state_layout).performClick(); return "请选择退货原因".equals(ShadowToast.getTextOfLatestToast()); });
        activity.findViewById(R.id.upload_photo_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit).performClick();
        // The bank card prompt appears because the order was paid cash on delivery.
        TestApplication.waitFor(() -> { activity.findViewById(R.id.refund_state_layout).performClick(); return "请填写银行卡信息".equals(ShadowToast.getTextOfLatestToast()); });
        // No request went through, so the order is still received.
        assertEquals(OrderDetailSateEnum.received, DrinkOrderModel.detail(orderId).blockingFirst().data.state);
    }
}
