/*
 * Shared no-op Consumer passed by clearSearchHistory as its error handler, so a failure to clear
 * the history is dropped here.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HistoryClearErrorIgnorer implements Consumer {
  private static final HistoryClearErrorIgnorer INSTANCE = new HistoryClearErrorIgnorer();

  private HistoryClearErrorIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object x) throws Exception {
  }
}
