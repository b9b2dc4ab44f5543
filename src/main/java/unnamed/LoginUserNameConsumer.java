/*
 * Casts each emitted value to String and passes it to LoginViewModel.setUserName, which stores it
 * untrimmed and recomputes the login-valid flag; userNameConsumer creates it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginUserNameConsumer implements Consumer {
  private final LoginViewModel viewModel;

  private LoginUserNameConsumer(LoginViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(LoginViewModel viewModel) {
    return new LoginUserNameConsumer(viewModel);
  }

  @Override
  public void accept(Object value) throws Exception {
    viewModel.setUserName((String) value);
  }
}
