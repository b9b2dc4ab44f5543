/*
 * Adapts a list result to a BiConsumer: the list is passed on together with a flag that is true
 * only when it is empty, so an empty list gives true and a list of three items gives false.
 */
package unnamed;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;

final class ListResultConsumer implements Consumer {
  private final BiConsumer consumer;

  private ListResultConsumer(final BiConsumer consumer) {
    this.consumer = consumer;
  }

  public static io.reactivex.functions.Consumer create(BiConsumer consumer) {
    return new ListResultConsumer(consumer);
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    List result = (List) arg;
    consumer.accept(result, result.isEmpty());
  }
}
