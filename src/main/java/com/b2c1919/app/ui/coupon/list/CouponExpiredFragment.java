/*
 * Expired-coupon tab: supplies its own presenter and status 2, which gives grey rows with the
 * expired stamp.
 */
package com.b2c1919.app.ui.coupon.list;

import android.content.Context;

import unnamed.ExpiredCouponPresenter;

public class CouponExpiredFragment extends BaseCouponListFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new ExpiredCouponPresenter(this);
        registerPresenter(presenter);
    }

    @Override
    public int getStatus() {
        // Matches the adapter's expired case.
        return 2;
    }
}
