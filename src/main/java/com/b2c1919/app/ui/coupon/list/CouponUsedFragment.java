/*
 * Used-coupon tab: supplies its own presenter and status 1, which gives grey rows with the used
 * stamp.
 */
package com.b2c1919.app.ui.coupon.list;

import android.content.Context;

import unnamed.UsedCouponPresenter;

public class CouponUsedFragment extends BaseCouponListFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new UsedCouponPresenter(this);
        registerPresenter(presenter);
    }

    @Override
    public int getStatus() {
        // Matches the adapter's used case.
        return 1;
    }
}
