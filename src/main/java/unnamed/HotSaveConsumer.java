/*
 * Shared stateless consumer that ignores the Boolean result of saving hot keywords; delivery of
 * the list does not wait on it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotSaveConsumer implements Consumer<Boolean> {

  private static final HotSaveConsumer INSTANCE = new HotSaveConsumer();

  private HotSaveConsumer() {
  }

  public static Consumer<Boolean> create() {
    return INSTANCE;
  }

  @Override
  public void accept(Boolean value) throws Exception {
  }

}
