/*
 * Shared stateless next-value handler that ignores its value; in LoginViewModel.onLoginSuccess it
 * takes the single empty string, so only the completion action has any effect.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginNextStringConsumer implements Consumer {
  private static final LoginNextStringConsumer INSTANCE = new LoginNextStringConsumer();

  private LoginNextStringConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception   {
  }
}
