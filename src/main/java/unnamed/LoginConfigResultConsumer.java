/*
 * Carries a login response into the config lookup that follows a successful login: when the stored
 * LoginConfigInfo arrives, it calls LoginViewModel.saveLoginInfo with both, so the saved record
 * takes its avatar from that same response.
 */
package unnamed;

import com.b2c1919.app.model.db.LoginConfigInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class LoginConfigResultConsumer implements Consumer {
  private final LoginViewModel viewModel;
  private final ResponseJson json;

  private LoginConfigResultConsumer(LoginViewModel viewModel, ResponseJson json) {
    this.viewModel = viewModel;
    this.json = json;
  }

  public static Consumer create(LoginViewModel viewModel, ResponseJson json) {
    return new LoginConfigResultConsumer(viewModel, json);
  }

  @Override
  public void accept(Object config) throws Exception {
    viewModel.saveLoginInfo(json, (LoginConfigInfo) config);
  }
}
