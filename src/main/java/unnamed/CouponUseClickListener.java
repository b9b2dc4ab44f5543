/*
 * Binds one coupon and its list adapter into a view click listener, so each tap calls the
 * adapter's onUseCouponClick with that coupon and the tapped view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.ui.coupon.list.NewCouponListAdapter;

/**
 * Hands a tap on a coupon's use overlay to the adapter.
 */
public final class CouponUseClickListener implements View.OnClickListener {
    private final NewCouponListAdapter adapter;
    private final CouponInfo coupon;

    private CouponUseClickListener(NewCouponListAdapter adapter, CouponInfo coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    /**
     * Each call builds a new listener; nothing is cached or shared between coupons.
     */
    public static View.OnClickListener of(NewCouponListAdapter adapter, CouponInfo coupon) {
        return new CouponUseClickListener(adapter, coupon);
    }

    @Override
    public void onClick(View v) {
        adapter.onUseCouponClick(coupon, v);
    }
}
