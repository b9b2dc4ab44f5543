/*
 * A fragment form of the refund-type choice. It inflates the choice layout into the base
 * fragment's content area, subscribes to clicks on both cards with consumers that do nothing, and
 * pops itself off the activity's back stack on goBack.
 */
package com.b2c1919.app.ui.refund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.base.BaseToolbarFragment;
import com.biz.util.RxUtil;

import io.reactivex.functions.Consumer;

/**
 * 退货还是仅退款
 */

public class RefundSelectFragment extends BaseToolbarFragment {
    private CardView refundOnlyCard;
    private CardView returnRefundCard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout id is a raw resource number. Attaching into contentLayout makes the cards
        // findable through the returned view.
        inflater.inflate(2130968754, contentLayout, true);
        refundOnlyCard = (CardView) view.findViewById(R.id.card_refund_only);
        returnRefundCard = (CardView) view.findViewById(R.id.card_return_refund);
        // Each click is observed but has no effect, since both consumers have empty bodies.
        bindUi(RxUtil.clickNoEnable(refundOnlyCard), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        });

        bindUi(RxUtil.clickNoEnable(returnRefundCard), new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
            }
        });
        return view;
    }

    @Override
    public void goBack() {
        // Pops synchronously, so the previous fragment is back by the time goBack returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public int getTitleRes() {
        // The title is given as a raw resource number.
        return 2131363201;
    }
}
