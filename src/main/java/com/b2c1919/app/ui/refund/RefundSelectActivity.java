/*
 * Lets the user choose between refund only and return-and-refund for one order. The chosen card
 * opens ApplyRefundActivity with the order id and a refund-way string, then closes this screen.
 * The order id comes from the intent or saved state, and a zero id stops setup with an error
 * before any click is bound.
 */
package com.b2c1919.app.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.biz.util.RxUtil;

import unnamed.RefundSelectValueConsumer;
import unnamed.RefundSelectObjectConsumer;

/**
 * 退货还是仅退款
 */

public class RefundSelectActivity extends BaseToolbarActivity {
    private CardView refundOnlyCard;
    private CardView returnRefundCard;
    private long orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_select);

        mToolbar.setTitle(R.string.apply_refund);

        refundOnlyCard = (CardView) findViewById(R.id.card_refund_only);
        returnRefundCard = (CardView) findViewById(R.id.card_return_refund);
        // Both sources default to 0, so a missing id shows up as 0.
        if (savedInstanceState == null) {
            orderId = getIntent().getLongExtra("KEY_ORDER_ID", 0);
        } else {
            orderId = savedInstanceState.getLong("KEY_ORDER_ID", 0);
        }

        // Treated as missing. Returning here leaves both cards without click handlers.
        if (orderId == 0) {
            errorNoCancel("订单id错误");
            return;
        }

        bindUi(RxUtil.clickNoEnable(refundOnlyCard), RefundSelectObjectConsumer.create(this));

        bindUi(RxUtil.clickNoEnable(returnRefundCard), RefundSelectValueConsumer.create(this));
    }

    /**
     * RETURNS_AND_REFUNDS is the same value RefundDetailActivity checks in orderReturnRequire.
     * finish removes this screen, so back from the form skips the choice.
     */
    public void openReturnRefund(Object o) throws Exception {
        Intent intent = new Intent(getActivity(), ApplyRefundActivity.class);
        intent.putExtra("KEY_ORDER_ID", orderId);
        intent.putExtra("KEY_REFUND_WAY", "RETURNS_AND_REFUNDS");
        startActivity(intent);
        finish();
    }

    /**
     * Same hand-off as openReturnRefund, with REFUND as the refund way.
     */
    public void openRefundOnly(Object o) throws Exception {
                    Intent intent = new Intent(getActivity(), ApplyRefundActivity.class);
        intent.putExtra("KEY_ORDER_ID", orderId);
        intent.putExtra("KEY_REFUND_WAY", "REFUND");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("KEY_ORDER_ID", orderId);
    }
}
