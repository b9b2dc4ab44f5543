/*
 * Stateless consumer whose accept does nothing; every create call returns the same shared
 * instance.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordFindCodeSentConsumer implements Consumer {
  private static final PasswordFindCodeSentConsumer INSTANCE = new PasswordFindCodeSentConsumer();

  private PasswordFindCodeSentConsumer() {
  }

  public static Consumer create() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
  }
}
