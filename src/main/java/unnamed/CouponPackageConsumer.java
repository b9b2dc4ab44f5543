/*
 * Unwraps a coupon package response for loadCouponPackages. An OK response has its data handed to
 * the action.
 */
package unnamed;

import com.b2c1919.app.util.Action1;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

@SuppressWarnings("unchecked")
final class CouponPackageConsumer implements Consumer {
  private final Action1 action;

  private CouponPackageConsumer(Action1 action) {
    this.action = action;
  }

  public static Consumer create(Action1 action) {
    return new CouponPackageConsumer(action);
  }

  @Override public void accept(Object arg) throws Exception {
    ResponseJson json = (ResponseJson) arg;
    if (json.isOk()) {
      action.call(json.data);
    } else {
      // A non-OK response becomes an exception instead of a call to the action, so the action only
      // ever sees successful data.
      throw new HttpErrorException(json);
    }
  }
}
