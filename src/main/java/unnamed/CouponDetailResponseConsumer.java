/*
 * Unwraps a coupon detail response: a response that is not OK throws HttpErrorException; otherwise
 * its data, cast to CouponInfo, goes to the wrapped consumer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CouponInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

final class CouponDetailResponseConsumer implements Consumer {
  private final Consumer consumer;

  private CouponDetailResponseConsumer(Consumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer of(Consumer consumer) {
    return new CouponDetailResponseConsumer(consumer);
  }

  @Override
  public void accept(Object result) throws Exception {
    ResponseJson json = (ResponseJson) result;
    if (!json.isOk()) {
      throw new HttpErrorException(json);
    }
    // Observable.just emits the single value synchronously to the consumer; null data would make
    // just throw NullPointerException.
    Observable.just((CouponInfo) json.data).subscribe(consumer);
  }
}
