/*
 * Response consumer for the bill list request: it casts each value to ResponseJson and passes it,
 * with the caller's success consumer, to the presenter's handleResponse. That method caches the
 * data or throws.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class WhiteBarBillResponseConsumer implements Consumer {
  private final WhiteBarBillPresenter presenter;

  private final Consumer callback;

  private WhiteBarBillResponseConsumer(WhiteBarBillPresenter presenter, Consumer callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  public static Consumer create(WhiteBarBillPresenter presenter, Consumer callback) {
    return new WhiteBarBillResponseConsumer(presenter, callback);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleResponse(callback,(ResponseJson) result);
  }
}
