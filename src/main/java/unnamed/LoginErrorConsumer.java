/*
 * Shared stateless error callback that discards any error; LoginViewModel.onLoginSuccess uses it
 * for the one-item Observable that runs the success action.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginErrorConsumer implements Consumer {
  private static final LoginErrorConsumer INSTANCE = new LoginErrorConsumer();

  private LoginErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception   {
  }
}
