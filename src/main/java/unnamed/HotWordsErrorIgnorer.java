/*
 * Shared no-op Consumer used as the error handler for the stored getHot list when no hot-word
 * update is due.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotWordsErrorIgnorer implements Consumer {
  private static final HotWordsErrorIgnorer INSTANCE = new HotWordsErrorIgnorer();

  private HotWordsErrorIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object error) throws Exception {
  }
}
