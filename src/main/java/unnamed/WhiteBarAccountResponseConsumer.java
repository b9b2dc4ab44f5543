/*
 * Response consumer for the account request: it casts each value to ResponseJson and passes it,
 * with the caller's success consumer, to the presenter's handleAccountResponse. That method caches
 * the data and decides between success and throwing.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class WhiteBarAccountResponseConsumer implements Consumer {
  private final WhiteBarAccountPresenter presenter;

  private final Consumer callback;

  private WhiteBarAccountResponseConsumer(WhiteBarAccountPresenter presenter, Consumer callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  public static Consumer create(WhiteBarAccountPresenter presenter, Consumer callback) {
    return new WhiteBarAccountResponseConsumer(presenter,callback);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleAccountResponse(callback,(ResponseJson) result);
  }
}
