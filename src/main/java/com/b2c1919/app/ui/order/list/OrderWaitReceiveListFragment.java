/*
 * Order list of orders waiting to be received. It attaches an OrderDeliveryPager before the base
 * class builds its adapter.
 */
package com.b2c1919.app.ui.order.list;

import android.content.Context;

import unnamed.OrderDeliveryPager;

public class OrderWaitReceiveListFragment extends BaseOrderListFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new OrderDeliveryPager(this);
        initViewModel(presenter);
    }
}
