/*
 * A single shared consumer whose accept does nothing. loadCouponPackages passes it as the error
 * handler, so a failed lookup is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

@SuppressWarnings("unchecked")
final class ErrorIgnoringConsumer implements Consumer {
  private static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

  private ErrorIgnoringConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object arg) throws Exception {
  }
}
