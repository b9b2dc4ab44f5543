/*
 * Bridges a successful account-status response to the static
 * OrderPayPresenter.onAccountStatusLoaded, carrying along the callback the caller supplied.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class AccountStatusConsumer implements Consumer {
  private final Consumer callback;

  private AccountStatusConsumer(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new AccountStatusConsumer(callback);
  }

  @Override
  public void accept(Object arg) throws Exception {
    // The argument must be a ResponseJson; any other type fails the cast.
    OrderPayPresenter.onAccountStatusLoaded(callback, (ResponseJson) arg);
  }
}
