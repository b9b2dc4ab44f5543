/*
 * Consumer that WhiteBarVerificationPresenter2.submitAll builds. It casts each response to
 * ResponseJson and calls the static handleSubmitAllResponse, which throws on a non-ok response and
 * otherwise runs the stored Action.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class SubmitAllResponseConsumer implements Consumer {
  private final Action action;

  private SubmitAllResponseConsumer(Action action) {
    this.action = action;
  }

  public static Consumer create(Action action) {
    return new SubmitAllResponseConsumer(action);
  }

  @Override public void accept(Object value) throws Exception {
    WhiteBarVerificationPresenter2.handleSubmitAllResponse(action, (ResponseJson) value);
  }
}
