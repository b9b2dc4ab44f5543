/*
 * Tests the refund detail screen for a return that was just applied for. openReturn() creates the
 * return through ApplyRefundActivityTest, reads the order back, and opens the detail screen with
 * the same extras the order list passes. The two tests then send a return tracking number and
 * cancel the return, and each checks the result on the screen or on the server.
 */
package com.b2c1919.app.ui.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderDetailSateEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RefundDetailActivityTest {

    /** The refund detail of a new return, opened as the order list's "progress" button opens it. */
    static RefundDetailActivity openReturn(String productCode) throws Exception {
        // applyReturn yields the order id; the detail read after it carries the new return's id
        // and order type.
        OrderDetailInfo order = DrinkOrderModel.detail(ApplyRefundActivityTest.applyReturn(productCode)).blockingFirst().data;
        Intent intent = new Intent().putExtra("KEY_RETURN_ID", order.orderReturnId)
                .putExtra("KEY_SOA_ORDER_TYPE", order.soaOrderType).putExtra("orderDetailInfo", order);
        RefundDetailActivity activity = Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.txt_tv_rd_status_title);
        // The status title is set once the return detail has loaded, so callers get a filled
        // screen.
        TestApplication.waitFor(() -> status.getText().length() > 0);
        return activity;
    }

    @Test
    public void theReturnParcelsTrackingNumberIsSentAndShown() throws Exception {
        RefundDetailActivity activity = openReturn("P1002");
        View writeExpress = activity.findViewById(R.id.layout_way_rd_write_express);
        // Before any tracking number is sent, the entry row for the return parcel is offered.
        assertEquals(View.VISIBLE, writeExpress.getVisibility());
        writeExpress.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();

        WriteExpressInfoActivity express = Robolectric.buildActivity(WriteExpressInfoActivity.class, next).setup().get();
        ((EditText) express.findViewById(R.id.abc_et_express_company)).setText("顺丰速运");
        ((EditText) express.findViewById(R.id.abc_et_express_no)).setText("SF1234567890");
        // The view with this id submits the express form.
        express.findViewById(2131820826).performClick();
        TestApplication.waitFor(express::isFinishing);

        TextView code = activity.findViewById(R.id.txt_tv_rd_logistics_code);
        // The detail screen shows the sent number without the test resuming it, so it updates on
        // its own once the form finishes; the entry row is then hidden.
        TestApplication.waitFor(() -> "SF1234567890".equals(code.getText().toString()));
        assertEquals(View.GONE, writeExpress.getVisibility());
    }

    @Test
    public void cancellingTheReturnGivesTheOrderBack() throws Exception {
        RefundDetailActivity activity = openReturn("P1001");
        // Tapping this view opens a confirmation dialog, and its positive button cancels the
        // return.
        activity.findViewById(R.id.r7_contact_customer_service).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The order id comes from the parcelable passed in the intent, since the activity does not
        // expose one.
        long orderId = ((OrderDetailInfo) activity.getIntent().getParcelableExtra("orderDetailInfo")).id;
        // Cancelling puts the order back into the received state it had before the return.
        TestApplication.waitFor(() -> DrinkOrderModel.detail(orderId).blockingFirst().data.state == OrderDetailSateEnum.received);
    }
}
