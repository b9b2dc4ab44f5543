/*
 * Success consumer bound to one coupon entity and its list position; when a receive result
 * arrives, it hands the entity, the position and the emitted Boolean to the fragment's
 * onReceiveSuccess.
 */
package unnamed;

import com.b2c1919.app.model.entity.CouponCenterItemEntity;
import com.b2c1919.app.ui.coupon.CouponCenterChildFragment;

import io.reactivex.functions.Consumer;

public final class CouponCenterItemConsumer implements Consumer {
  private final CouponCenterChildFragment fragment;
  private final CouponCenterItemEntity entity;
  /**
   * Captured when the consumer is built and never rechecked, so it reflects the list as it was
   * then.
   */
  private final int position;

  private CouponCenterItemConsumer(CouponCenterChildFragment fragment, CouponCenterItemEntity entity,
      int position) {
    this.fragment = fragment;
    this.entity = entity;
    this.position = position;
  }

  public static Consumer of(CouponCenterChildFragment fragment, CouponCenterItemEntity entity,
      int position) {
    return new CouponCenterItemConsumer(fragment, entity, position);
  }

  @Override
  public void accept(Object result) throws Exception {
    // The emitted value must be a Boolean, or this cast throws ClassCastException.
    fragment.onReceiveSuccess(entity, position, (Boolean) result);
  }
}
