/*
 * Shared stateless next-value handler that ignores its value; in RegisterViewModel.onLoginSuccess
 * it takes the single empty string before the completion action runs.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterStringConsumer implements Consumer {
  private static final RegisterStringConsumer INSTANCE = new RegisterStringConsumer();

  private RegisterStringConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception   {
  }
}
