/*
 * Answers false to the save callback on any error and ignores the Throwable itself. When the
 * callback is null, nothing happens.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class FamilySaveErrorConsumer implements Consumer {
  private final Consumer callback;

  private FamilySaveErrorConsumer(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new FamilySaveErrorConsumer(callback);
  }

  @Override
  public void accept(Object value) throws Exception {
    if (null != callback)
      callback.accept(false);
  }
}
