/*
 * Consumer that shows loaded coupon details by passing each emitted CouponInfo to the fragment's
 * showCouponInfo.
 */
package unnamed;

import com.b2c1919.app.model.entity.CouponInfo;
import com.b2c1919.app.ui.coupon.fragment.CouponDetailFragment;

import io.reactivex.functions.Consumer;

public final class CouponInfoConsumer implements Consumer {
  private final CouponDetailFragment fragment;

  private CouponInfoConsumer(CouponDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer of(CouponDetailFragment fragment) {
    return new CouponInfoConsumer(fragment);
  }

  @Override
  public void accept(Object t) throws Exception {
    // A value that is not a CouponInfo fails this cast with ClassCastException.
    fragment.showCouponInfo((CouponInfo) t);
  }
}
