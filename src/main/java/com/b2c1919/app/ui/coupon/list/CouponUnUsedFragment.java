/*
 * Unused-coupon tab: supplies its own presenter and status 0, which gives active rows with a use
 * action.
 */
package com.b2c1919.app.ui.coupon.list;

import android.content.Context;

import unnamed.UnUsedCouponPresenter;

public class CouponUnUsedFragment extends BaseCouponListFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new UnUsedCouponPresenter(this);
        registerPresenter(presenter);
    }

    @Override
    public int getStatus() {
        // Matches the adapter's active case.
        return 0;
    }
}
