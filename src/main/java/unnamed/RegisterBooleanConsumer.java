/*
 * Shared stateless consumer that ignores the result of saving the login config in
 * RegisterViewModel.saveLoginInfo.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RegisterBooleanConsumer implements Consumer {
  private static final RegisterBooleanConsumer INSTANCE = new RegisterBooleanConsumer();

  private RegisterBooleanConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception   {
  }
}
