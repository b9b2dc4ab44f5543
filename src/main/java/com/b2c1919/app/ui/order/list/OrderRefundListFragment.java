/*
 * Sets refundMode before the base class builds the adapter, so rows show refund amounts and return
 * states, and attaches a refund presenter.
 */
package com.b2c1919.app.ui.order.list;

import android.content.Context;

import unnamed.OrderRefundListPresenter;

public class OrderRefundListFragment extends BaseOrderListFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        refundMode = true;
        presenter = new OrderRefundListPresenter(this);
        initViewModel(presenter);
    }
}
