/*
 * A single shared consumer that ignores its argument. getCategories passes it as the error
 * handler, so a failed request calls nothing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

@SuppressWarnings("rawtypes")
final class SilentErrorConsumer implements Consumer {
  private static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

  private SilentErrorConsumer() {}

  public static Consumer getInstance() {
    return INSTANCE;
  }

  @Override public void accept(Object arg) throws Exception {}
}
