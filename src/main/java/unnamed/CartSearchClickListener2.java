/*
 * Binds one coupon to a click listener for the coupon list, so a tap reports that coupon and the
 * tapped view to the adapter's onSearchClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.ui.coupon.list.NewCouponListAdapter;

/**
 * Opens the products a coupon applies to.
 */
public final class CartSearchClickListener2 implements View.OnClickListener {
    private final NewCouponListAdapter adapter;
    private final CouponInfo coupon;

    private CartSearchClickListener2(NewCouponListAdapter adapter, CouponInfo coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    /**
     * Each call builds a new listener holding its own coupon.
     */
    public static View.OnClickListener of(NewCouponListAdapter adapter, CouponInfo coupon) {
        return new CartSearchClickListener2(adapter, coupon);
    }

    @Override
    public void onClick(View v) {
        adapter.onSearchClick(coupon, v);
    }
}
