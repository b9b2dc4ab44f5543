/*
 * Stateless singleton RxJava function that ignores its input and always yields Boolean.TRUE, so a
 * claim response becomes a success flag.
 */
package unnamed;

import io.reactivex.functions.Function;

final class CouponListTrueMapper implements Function {
  private static final CouponListTrueMapper INSTANCE = new CouponListTrueMapper();

  private CouponListTrueMapper() {}

  public static Function get() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object object) throws Exception {
    return Boolean.TRUE;
  }
}
