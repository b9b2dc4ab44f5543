/*
 * Shared no-op Consumer passed by loadSearchHistory as its error handler, so a failed history load
 * leaves the caller's consumer uncalled.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HistoryLoadErrorIgnorer implements Consumer {
  private static final HistoryLoadErrorIgnorer INSTANCE = new HistoryLoadErrorIgnorer();

  private HistoryLoadErrorIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object error) throws Exception {
  }
}
