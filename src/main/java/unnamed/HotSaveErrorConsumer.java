/*
 * Shared stateless handler that discards errors from saving hot keywords, so a failed save does
 * not affect the list already delivered.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotSaveErrorConsumer implements Consumer<Throwable> {

  private static final HotSaveErrorConsumer INSTANCE = new HotSaveErrorConsumer();

  private HotSaveErrorConsumer() {
  }

  public static Consumer<Throwable> create() {
    return INSTANCE;
  }

  @Override
  public void accept(Throwable value) throws Exception {
  }

}
