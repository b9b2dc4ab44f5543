/*
 * Bridges an RxJava stream to a fragment: each emitted value reaches onInvoiceToggled on the
 * fragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class PreMallIntegerConsumer implements Consumer {
  private final OrderPreMallNewFragment fragment;

  private PreMallIntegerConsumer(OrderPreMallNewFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreMallNewFragment target) {
    return new PreMallIntegerConsumer(target);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A non-Integer value makes the cast throw ClassCastException, while null passes the cast
    // unchanged.
    fragment.onInvoiceToggled((java.lang.Integer) value);
  }
}
