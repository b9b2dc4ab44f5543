/*
 * Shared stateless consumer that ignores each String; in SmsResultConsumer it absorbs the single
 * item before the completion action runs.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class NoOpStringConsumer implements Consumer<String> {

  private static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

  private NoOpStringConsumer() {
  }

  public static Consumer<String> create() {
    return INSTANCE;
  }

  @Override
  public void accept(String value) throws Exception {
  }

}
