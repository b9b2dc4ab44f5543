/*
 * Bridges an RxJava stream to a fragment: each emitted value reaches openInvoiceList on the
 * fragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class PreMallAlternateConsumer implements Consumer {
  private final OrderPreMallNewFragment fragment;

  private PreMallAlternateConsumer(OrderPreMallNewFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreMallNewFragment target) {
    return new PreMallAlternateConsumer(target);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The value is passed uncast, so whatever type the stream emits goes straight through.
    fragment.openInvoiceList(value);
  }
}
