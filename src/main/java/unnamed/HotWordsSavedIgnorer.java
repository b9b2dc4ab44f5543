/*
 * Shared no-op Consumer used as the success handler for saveHot in onHotWordsLoaded; the save
 * result is discarded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotWordsSavedIgnorer implements Consumer {
  private static final HotWordsSavedIgnorer INSTANCE = new HotWordsSavedIgnorer();

  private HotWordsSavedIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object x) throws Exception {
  }
}
