/*
 * Checks a coupon category result before passing it on: a null or empty category list becomes an
 * error, and any other result reaches the wrapped Action1.
 */
package unnamed;

import com.b2c1919.app.model.entity.CouponCategoryInfo;
import com.b2c1919.app.util.Action1;
import com.biz.http.HttpErrorException;

import io.reactivex.functions.Consumer;

final class CouponCategoryConsumer2 implements Consumer {
  private final Action1 action;

  private CouponCategoryConsumer2(Action1 action) {
    this.action = action;
  }

  public static Consumer of(Action1 action) {
    return new CouponCategoryConsumer2(action);
  }

  @Override
  public void accept(Object result) throws Exception {
    CouponCategoryInfo info = (CouponCategoryInfo) result;
    if (info.categories == null || info.categories.isEmpty()) {
      // Throwing here means the action never sees a result without categories.
      throw new HttpErrorException("获取分类失败");
    }
    action.call(info);
  }
}
