/*
 * Stateless no-op consumer; in the reset flow it receives the single placeholder item and drops
 * it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordFindResetSuccessConsumer implements Consumer {
  private static final PasswordFindResetSuccessConsumer INSTANCE = new PasswordFindResetSuccessConsumer();

  private PasswordFindResetSuccessConsumer() {
  }

  public static Consumer create() {
    return INSTANCE;
  }

  @Override
  public void accept(Object value) throws Exception {
  }
}
