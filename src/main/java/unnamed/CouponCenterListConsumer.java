/*
 * Consumer that hands a loaded list of coupon center items to the fragment's onDataLoaded, casting
 * the emitted object to a raw List.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.CouponCenterChildFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CouponCenterListConsumer implements Consumer {
  private final CouponCenterChildFragment fragment;

  private CouponCenterListConsumer(CouponCenterChildFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer of(CouponCenterChildFragment fragment) {
    return new CouponCenterListConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // A value that is not a List fails this cast with ClassCastException.
    fragment.onDataLoaded((List) arg);
  }
}
