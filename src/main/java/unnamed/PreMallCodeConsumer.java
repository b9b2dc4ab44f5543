/*
 * Bridges an RxJava stream to a fragment: each emitted value reaches onInvoiceTypeChanged on the
 * fragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;

import io.reactivex.functions.Consumer;

public final class PreMallCodeConsumer implements Consumer {
  private final OrderPreMallNewFragment fragment;

  private PreMallCodeConsumer(OrderPreMallNewFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(OrderPreMallNewFragment target) {
    return new PreMallCodeConsumer(target);
  }

  @Override
  public void accept(Object value) throws Exception {
    // A non-Integer value makes the cast throw ClassCastException, while null passes the cast
    // unchanged.
    fragment.onInvoiceTypeChanged((java.lang.Integer) value);
  }
}
