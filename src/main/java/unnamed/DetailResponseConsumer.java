/*
 * Success callback for the order-detail request. It casts the emitted value to ResponseJson and
 * hands it to OrderDetailPresenter.handleDetailResponse, which stores the detail or throws
 * HttpErrorException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class DetailResponseConsumer implements Consumer {
  private final OrderDetailPresenter target;

  private DetailResponseConsumer(OrderDetailPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.handleDetailResponse((ResponseJson) value);
  }

  public static Consumer create(OrderDetailPresenter target) {
    return new DetailResponseConsumer(target);
  }
}
