/*
 * A single shared consumer that ignores what it receives. As updateProductCount's error handler,
 * it stops errors from the update body from reaching RxJava's global error handler.
 */
package unnamed;

import io.reactivex.functions.Consumer;

@SuppressWarnings("rawtypes")
final class ThrowableSwallowingConsumer implements Consumer {
  private static final ThrowableSwallowingConsumer INSTANCE = new ThrowableSwallowingConsumer();

  private ThrowableSwallowingConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object arg) throws Exception {}
}
