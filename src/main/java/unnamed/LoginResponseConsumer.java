/*
 * Casts the login response to ResponseJson and calls LoginViewModel.onLoginSuccess with the action
 * captured at creation; an exception from there, such as HttpErrorException for a response that is
 * not ok, propagates out of accept.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class LoginResponseConsumer implements Consumer {
  private final LoginViewModel viewModel;
  private final Action action;

  private LoginResponseConsumer(LoginViewModel viewModel, Action action) {
    this.viewModel = viewModel;
    this.action = action;
  }

  public static Consumer create(LoginViewModel viewModel, Action action) {
    return new LoginResponseConsumer(viewModel, action);
  }

  @Override
  public void accept(Object response) throws Exception {
    viewModel.onLoginSuccess(action, (ResponseJson) response);
  }
}
