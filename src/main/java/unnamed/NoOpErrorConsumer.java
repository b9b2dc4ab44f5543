/*
 * Shared stateless error handler that discards the Throwable; SmsResultConsumer pairs it with
 * NoOpStringConsumer so that only the completion action has an effect.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Throwable> {

  private static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

  private NoOpErrorConsumer() {
  }

  public static Consumer<Throwable> create() {
    return INSTANCE;
  }

  @Override
  public void accept(Throwable value) throws Exception {
  }

}
