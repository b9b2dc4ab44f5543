/*
 * Shared no-op Consumer passed by addSearchHistory as its success handler; the caller hears about
 * the insert only through its action.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HistoryAddedIgnorer implements Consumer {
  private static final HistoryAddedIgnorer INSTANCE = new HistoryAddedIgnorer();

  private HistoryAddedIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object x) throws Exception {
  }
}
