/*
 * Consumer that passes each emitted List to the fragment's onMoreDataLoaded as the next batch of
 * coupons.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.list.BaseCouponListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CouponListConsumer implements Consumer {
  private final BaseCouponListFragment fragment;

  private CouponListConsumer(BaseCouponListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer of(BaseCouponListFragment fragment) {
    return new CouponListConsumer(fragment);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // A value that is not a List fails this cast with ClassCastException.
    fragment.onMoreDataLoaded((List) arg);
  }
}
