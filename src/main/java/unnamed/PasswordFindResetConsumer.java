/*
 * Ignores the reset result and subscribes to a one-item Observable whose item goes to a no-op
 * consumer and whose completion runs the given action, synchronously inside accept.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class PasswordFindResetConsumer implements Consumer {
  private final Action action;

  private PasswordFindResetConsumer(Action action) {
    this.action = action;
  }

  public static Consumer create(Action action) {
    return new PasswordFindResetConsumer(action);
  }

  @Override
  public void accept(Object result) throws Exception {
    Observable.just("").subscribe(PasswordFindResetSuccessConsumer.create(),
        PasswordFindIgnoreErrorConsumer.create(), action);
  }
}
