/*
 * Implements the app's own Action1 callback rather than an RxJava type. The factory captures one
 * fragment, and each CouponPackage passed to call goes unchanged to that fragment's showCoupon.
 */
package unnamed;

import com.b2c1919.app.model.entity.CouponPackage;
import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;
import com.b2c1919.app.util.Action1;

public final class CategoryCouponPackageForwarder implements Action1<CouponPackage> {
  private final DrinkCategoryFragment fragment;

  private CategoryCouponPackageForwarder(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<CouponPackage> create(DrinkCategoryFragment fragment) {
    return new CategoryCouponPackageForwarder(fragment);
  }

  @Override
  public void call(CouponPackage arg) {
    fragment.showCoupon(arg);
  }
}
