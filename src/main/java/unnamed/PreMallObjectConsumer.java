/*
 * Bridges an RxJava stream to a fragment: each emitted value reaches openAddressList on the
 * fragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class PreMallObjectConsumer implements Consumer {
  private final OrderPreMallNewFragment fragment;

  private PreMallObjectConsumer(OrderPreMallNewFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreMallNewFragment target) {
    return new PreMallObjectConsumer(target);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The value is passed uncast, so whatever type the stream emits goes straight through.
    fragment.openAddressList(value);
  }
}
