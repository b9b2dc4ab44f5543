/*
 * Casts the login response to ResponseJson and calls RegisterViewModel.onLoginSuccess with the
 * action captured at creation; an exception from there, such as HttpErrorException for a response
 * that is not ok, leaves accept.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class RegisterResponseConsumer implements Consumer {
  private final RegisterViewModel viewModel;
  private final Action action;

  private RegisterResponseConsumer(RegisterViewModel viewModel, Action action) {
    this.viewModel = viewModel;
    this.action = action;
  }

  public static Consumer create(RegisterViewModel viewModel, Action action) {
    return new RegisterResponseConsumer(viewModel, action);
  }

  @Override
  public void accept(Object response) throws Exception {
    viewModel.onLoginSuccess(action, (ResponseJson) response);
  }
}
