/*
 * A single shared consumer that does nothing. updateProductCount subscribes it to a stream that
 * emits only completion.
 */
package unnamed;

import io.reactivex.functions.Consumer;

@SuppressWarnings("unchecked")
final class EmptyStringConsumer implements Consumer {
  private static final EmptyStringConsumer INSTANCE = new EmptyStringConsumer();

  private EmptyStringConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object arg) throws Exception {
  }
}
