/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept casts each emitted value to Long and
 * forwards it to showPointsAmount, and a value of another type fails the cast with
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundTimeConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundTimeConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundTimeConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.showPointsAmount((Long) x);
    }
  }
