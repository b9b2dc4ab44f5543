/*
 * Carries a login response into the config lookup after a successful login: when the stored
 * LoginConfigInfo arrives, it calls RegisterViewModel.saveLoginInfo with both, so the saved record
 * takes its avatar from that response.
 */
package unnamed;

import com.b2c1919.app.model.db.LoginConfigInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RegisterConfigConsumer implements Consumer {
  private final RegisterViewModel viewModel;
  private final ResponseJson json;

  private RegisterConfigConsumer(RegisterViewModel viewModel, ResponseJson json) {
    this.viewModel = viewModel;
    this.json = json;
  }

  public static Consumer create(RegisterViewModel viewModel, ResponseJson json) {
    return new RegisterConfigConsumer(viewModel, json);
  }

  @Override
  public void accept(Object config) throws Exception {
    viewModel.saveLoginInfo(json, (LoginConfigInfo) config);
  }
}
