/*
 * Shared no-op Consumer used as the error handler for saveHot in onHotWordsLoaded, so a failed
 * save is silently dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotWordsSaveErrorIgnorer implements Consumer {
  private static final HotWordsSaveErrorIgnorer INSTANCE = new HotWordsSaveErrorIgnorer();

  private HotWordsSaveErrorIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object x) throws Exception {
  }
}
