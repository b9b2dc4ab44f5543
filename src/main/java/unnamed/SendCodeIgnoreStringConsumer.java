/*
 * Stateless no-op value consumer, shared through one instance, used by the send-code success path
 * so that only its completion action has an effect.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SendCodeIgnoreStringConsumer implements Consumer {
  private static final SendCodeIgnoreStringConsumer INSTANCE = new SendCodeIgnoreStringConsumer();

  private SendCodeIgnoreStringConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object result) throws Exception {
    // emitted value is ignored
  }
}
