/*
 * View click listener bound to one NewCouponListAdapter; each tap calls the adapter's
 * onCouponCenterClick with the tapped view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.coupon.list.NewCouponListAdapter;

/**
 * Opens the coupon center from the get-coupons card.
 */
public final class GetCouponClickListener implements View.OnClickListener {
    private final NewCouponListAdapter adapter;

    private GetCouponClickListener(NewCouponListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each call returns a new listener, and it holds no coupon, only the adapter.
     */
    public static View.OnClickListener of(NewCouponListAdapter adapter) {
        return new GetCouponClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onCouponCenterClick(v);
    }
}
