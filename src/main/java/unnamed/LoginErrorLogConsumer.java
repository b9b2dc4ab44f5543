/*
 * Shared stateless consumer that drops any error from the config lookup after login in
 * LoginViewModel.onLoginSuccess, so that failure stays silent.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginErrorLogConsumer implements Consumer {
  private static final LoginErrorLogConsumer INSTANCE = new LoginErrorLogConsumer();

  private LoginErrorLogConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception   {
  }
}
