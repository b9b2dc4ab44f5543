/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept casts the value to Boolean and
 * forwards it to showRefundWay, and any other type fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundBooleanConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundBooleanConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundBooleanConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.showRefundWay((Boolean) x);
    }
  }
