/*
 * Checks a server response: a ResponseJson whose isOk is false is thrown as HttpErrorException, so
 * action runs only for an OK response, and a non-ResponseJson value fails the cast.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class SubmitResultConsumer implements Consumer {
  private final Action action;

  private SubmitResultConsumer(Action action) {
    this.action = action;
  }

  public static Consumer create(Action action) {
    return new SubmitResultConsumer(action);
  }

  @Override
  public void accept(Object value) throws Exception {
    ResponseJson json = (ResponseJson)value;
    if (!json.isOk()) {
        throw new HttpErrorException(json);
    }
    action.run();
  }
}
