/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept casts each emitted value to Integer
 * and forwards it to onRefundTypeSelected, and a value of another type fails the cast with
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundIntegerConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundIntegerConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundIntegerConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.onRefundTypeSelected((Integer) x);
    }
  }
