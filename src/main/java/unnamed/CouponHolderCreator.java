/*
 * Holder factory for the ConvenientBanner library: whenever the banner asks for a new page holder,
 * createHolder returns whatever the activity's createBannerHolder builds, so each call defers to
 * the activity.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.CouponCenterActivity;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public final class CouponHolderCreator implements CBViewHolderCreator {
  private final CouponCenterActivity activity;

  private CouponHolderCreator(CouponCenterActivity activity) {
    this.activity = activity;
  }

  public static CBViewHolderCreator create(CouponCenterActivity activity) {
    return new CouponHolderCreator(activity);
  }

  @Override
  public Object createHolder() {
    return activity.createBannerHolder();
  }
}
