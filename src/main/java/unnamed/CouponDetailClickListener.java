/*
 * Click listener holding one coupon; a tap passes that coupon and the tapped view to the adapter's
 * static onCouponDetailClick, so no adapter instance is kept.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.ui.coupon.list.NewCouponListAdapter;

/**
 * Opens the detail of the coupon a card shows.
 */
public final class CouponDetailClickListener implements View.OnClickListener {
    private final CouponInfo coupon;

    private CouponDetailClickListener(CouponInfo coupon) {
        this.coupon = coupon;
    }

    /**
     * Each call makes a new listener for its own coupon.
     */
    public static View.OnClickListener of(CouponInfo coupon) {
        return new CouponDetailClickListener(coupon);
    }

    @Override
    public void onClick(View v) {
        NewCouponListAdapter.onCouponDetailClick(coupon, v);
    }
}
