/*
 * Consumer that WhiteBarPasswordPresenter.submitPassword builds. It casts each response to
 * ResponseJson and calls the static handlePasswordResponse, which throws on a non-ok response and
 * otherwise runs the stored Action.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class PasswordResponseConsumer implements Consumer {
  private final Action action;

  private PasswordResponseConsumer(Action action) {
    this.action = action;
  }

  public static Consumer create(Action action) {
    return new PasswordResponseConsumer(action);
  }

  @Override public void accept(Object value) throws Exception {
    WhiteBarPasswordPresenter.handlePasswordResponse(action, (ResponseJson) value);
  }
}
