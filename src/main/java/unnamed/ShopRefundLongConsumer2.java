/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept casts each emitted value to Long and
 * forwards it to showShippingFee, and a value of another type fails the cast with
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundLongConsumer2 implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundLongConsumer2(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundLongConsumer2(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.showShippingFee((Long) x);
    }
  }
