/*
 * Stateless consumer that drops whatever error it receives; the reset flow uses it as the error
 * callback of its one-item subscription.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordFindIgnoreErrorConsumer implements Consumer {
  private static final PasswordFindIgnoreErrorConsumer INSTANCE = new PasswordFindIgnoreErrorConsumer();

  private PasswordFindIgnoreErrorConsumer() {
  }

  public static Consumer create() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
  }
}
