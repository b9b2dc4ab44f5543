/*
 * Checks the repay response. An ok response calls the callback with true; any other response is
 * thrown as HttpErrorException.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class WhiteBarRepayResponseConsumer implements Consumer {
  private final Consumer callback;

  private WhiteBarRepayResponseConsumer(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new WhiteBarRepayResponseConsumer(callback);
  }

  @Override
  public void accept(Object result) throws Exception {
    ResponseJson response = (ResponseJson) result;
    if (response.isOk()) {
      // This is the only call to the callback, so it never receives false; failure arrives only as
      // the thrown exception.
      callback.accept(true);
    } else {
      throw new HttpErrorException(response);
    }
  }
}
