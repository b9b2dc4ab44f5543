/*
 * Shared stateless handler that discards errors from the hot-keyword request, so a failure leaves
 * the caller's consumer uncalled.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotKeysErrorConsumer implements Consumer<Throwable> {

  private static final HotKeysErrorConsumer INSTANCE = new HotKeysErrorConsumer();

  private HotKeysErrorConsumer() {
  }

  public static Consumer<Throwable> create() {
    return INSTANCE;
  }

  @Override
  public void accept(Throwable value) throws Exception {
  }

}
