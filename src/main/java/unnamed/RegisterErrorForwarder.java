/*
 * Shared stateless error callback that discards any error from the one-item Observable that runs
 * the success action in RegisterViewModel.onLoginSuccess.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterErrorForwarder implements Consumer {
  private static final RegisterErrorForwarder INSTANCE = new RegisterErrorForwarder();

  private RegisterErrorForwarder() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception   {
  }
}
