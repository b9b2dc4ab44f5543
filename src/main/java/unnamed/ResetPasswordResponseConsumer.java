/*
 * Checks the reset-password response. An ok response runs the supplied action; any other response
 * is thrown as HttpErrorException, so the failure leaves through this consumer's accept.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class ResetPasswordResponseConsumer implements Consumer {
  private final Action action;

  private ResetPasswordResponseConsumer(Action action) {
    this.action = action;
  }

  public static Consumer create(Action action) {
    return new ResetPasswordResponseConsumer(action);
  }

  @Override
  public void accept(Object result) throws Exception {
    ResponseJson response = (ResponseJson) result;
    if (response.isOk()) {
      // just emits one ignored empty string and then completes, so the action runs exactly once,
      // as the completion callback.
      Observable.just("").subscribe(ResetPasswordIgnoreStringConsumer.getInstance(), ResetPasswordIgnoreErrorConsumer.getInstance(), action);
    } else {
      throw new HttpErrorException(response);
    }
  }
}
