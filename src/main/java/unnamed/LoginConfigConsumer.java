/*
 * Casts each emitted value to LoginConfigInfo and passes it to LoginViewModel.applyLoginConfig;
 * loadLoginUserName subscribes it to the stored config, and a value of another type fails the
 * cast.
 */
package unnamed;

import com.b2c1919.app.model.db.LoginConfigInfo;

import io.reactivex.functions.Consumer;

final class LoginConfigConsumer implements Consumer {
  private final LoginViewModel viewModel;

  private LoginConfigConsumer(LoginViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Consumer create(LoginViewModel viewModel) {
    return new LoginConfigConsumer(viewModel);
  }

  @Override
  public void accept(Object config) throws Exception {
    viewModel.applyLoginConfig((LoginConfigInfo) config);
  }
}
