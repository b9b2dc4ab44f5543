/*
 * On an error, ignores the throwable and calls the callback with an empty string, so
 * searchRecommend's caller gets a String on failure as well.
 */
package unnamed;

import io.reactivex.functions.Consumer;

@SuppressWarnings("unchecked")
final class EmptyStringErrorConsumer implements Consumer {
  private final Consumer callback;

  private EmptyStringErrorConsumer(Consumer callback) {
    this.callback = callback;
  }

  public static Consumer create(Consumer callback) {
    return new EmptyStringErrorConsumer(callback);
  }

  @Override public void accept(Object arg) throws Exception {
    callback.accept("");
  }
}
