/*
 * Used in the switchMap of loadCouponPackages. Whatever value arrives, it returns the
 * UserModel.queryGiftPackage request with the fixed "KUAIHE" argument.
 */
package unnamed;

import com.b2c1919.app.model.UserModel;

import io.reactivex.functions.Function;

@SuppressWarnings("rawtypes")
final class GiftPackageQueryFunction implements Function {
  private static final GiftPackageQueryFunction INSTANCE = new GiftPackageQueryFunction();

  private GiftPackageQueryFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object arg) throws Exception {
    return UserModel.queryGiftPackage("KUAIHE");
  }
}
