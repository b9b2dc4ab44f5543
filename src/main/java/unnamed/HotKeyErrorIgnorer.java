/*
 * Shared no-op Consumer used as the error handler for searchHotKey in onHotUpdateChecked when an
 * update is due.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class HotKeyErrorIgnorer implements Consumer {
  private static final HotKeyErrorIgnorer INSTANCE = new HotKeyErrorIgnorer();

  private HotKeyErrorIgnorer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object x) throws Exception {
  }
}
