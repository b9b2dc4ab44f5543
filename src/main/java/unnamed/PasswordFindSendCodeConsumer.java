/*
 * Handles the send-code response, which must be a ResponseJson or the cast fails.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class PasswordFindSendCodeConsumer implements Consumer {
  private final Action action;

  private PasswordFindSendCodeConsumer(Action action) {
    this.action = action;
  }

  public static Consumer create(Action action) {
    return new PasswordFindSendCodeConsumer(action);
  }

  @Override
  public void accept(Object response) throws Exception {
    ResponseJson json = (ResponseJson) response;
    // When ok, a one-item Observable completes at once, so the given action runs synchronously
    // inside accept.
    if (json.isOk()) {
      Observable.just("").subscribe(PasswordFindCodeSentConsumer.create(),
          PasswordFindSendCodeErrorConsumer.create(), action);
    } else {
      // Throwing here turns a non-ok response into an error carrying the JSON, so the surrounding
      // subscription sees a failure instead.
      throw new HttpErrorException(json);
    }
  }
}
