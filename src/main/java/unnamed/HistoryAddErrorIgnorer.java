/*
 * Shared no-op Consumer passed by addSearchHistory as its error handler, so a failure to add a
 * history entry is dropped here.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HistoryAddErrorIgnorer implements Consumer {
  private static final HistoryAddErrorIgnorer INSTANCE = new HistoryAddErrorIgnorer();

  private HistoryAddErrorIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object x) throws Exception {
  }
}
