/*
 * Casts each emitted value to String and passes it to LoginViewModel.setPassword, which stores it
 * and recomputes the login-valid flag; passwordConsumer creates it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginPasswordConsumer implements Consumer {
  private final LoginViewModel viewModel;

  private LoginPasswordConsumer(LoginViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(LoginViewModel viewModel) {
    return new LoginPasswordConsumer(viewModel);
  }

  @Override      
  public void accept(Object value) throws Exception {
    viewModel.setPassword((String) value    );
  }
}
