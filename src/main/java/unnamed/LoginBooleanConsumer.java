/*
 * Shared stateless consumer that ignores every value; LoginViewModel.saveLoginInfo uses it for the
 * result of saving the login config.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginBooleanConsumer implements Consumer {
  private static final LoginBooleanConsumer INSTANCE = new LoginBooleanConsumer();

  private LoginBooleanConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception   {
  }
}
