/*
 * Stateless consumer that drops any error it receives; the send-code flow uses it as the error
 * callback of its one-item subscription.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PasswordFindSendCodeErrorConsumer implements Consumer {
  private static final PasswordFindSendCodeErrorConsumer INSTANCE = new PasswordFindSendCodeErrorConsumer();

  private PasswordFindSendCodeErrorConsumer() {
  }

  public static Consumer create() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception {
  }
}
