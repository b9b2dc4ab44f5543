/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept casts each value to Long and forwards
 * it to showTotalAmount, and a value of another type fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundCountConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundCountConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundCountConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.showTotalAmount((Long) x);
    }
  }
