/*
 * Handles the SMS-code reply: a non-ok response is thrown as HttpErrorException, and any other
 * reply leads to the caller's Action being run.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class SmsResultConsumer implements Consumer<ResponseJson> {

  private final Action action;

  private SmsResultConsumer(Action action) {
    this.action = action;
  }

  public static Consumer<ResponseJson> create(Action action) {
    return new SmsResultConsumer(action);
  }

  @Override
  public void accept(ResponseJson value) throws Exception {
    if (!value.isOk()) {
      throw new HttpErrorException(value);
    }
    // A one-item Observable with no-op item and error handlers is used only for its completion,
    // which invokes action synchronously on the current thread.
    Observable.just("").subscribe(
        NoOpStringConsumer.create(),
        NoOpErrorConsumer.create(),
        action);
  }

}
