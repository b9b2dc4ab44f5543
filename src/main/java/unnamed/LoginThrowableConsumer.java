/*
 * Shared stateless error callback that ignores failures of loadLoginUserName, leaving the user
 * name and gesture subjects at their previous values.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoginThrowableConsumer implements Consumer {
  private static final LoginThrowableConsumer INSTANCE = new LoginThrowableConsumer();

  private LoginThrowableConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(Object error) throws Exception   {
  }
}
