/*
 * Stateless no-op error consumer, shared through one instance, for the one-item Observable on the
 * send-code success path.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SendCodeIgnoreErrorConsumer implements Consumer {
  private static final SendCodeIgnoreErrorConsumer INSTANCE = new SendCodeIgnoreErrorConsumer();

  private SendCodeIgnoreErrorConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object result) throws Exception {
    // errors are ignored
  }
}
