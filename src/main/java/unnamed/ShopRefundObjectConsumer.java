/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept passes each emitted value to
 * onSubmitClick without any cast, so emissions of any type are accepted and forwarded as they are.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundObjectConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundObjectConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundObjectConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.onSubmitClick(x);
    }
  }
