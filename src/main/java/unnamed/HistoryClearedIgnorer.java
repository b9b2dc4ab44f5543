/*
 * Shared no-op Consumer passed by clearSearchHistory as its success handler; the caller hears
 * about the clear only through its action.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HistoryClearedIgnorer implements Consumer {
  private static final HistoryClearedIgnorer INSTANCE = new HistoryClearedIgnorer();

  private HistoryClearedIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object x) throws Exception {
  }
}
