/*
 * Shared stateless handler that discards errors from the getHot request, so a failure leaves the
 * caller's consumer uncalled.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotListErrorConsumer implements Consumer<Throwable> {

  private static final HotListErrorConsumer INSTANCE = new HotListErrorConsumer();

  private HotListErrorConsumer() {
  }

  public static Consumer<Throwable> create() {
    return INSTANCE;
  }

  @Override
  public void accept(Throwable value) throws Exception {
  }

}
