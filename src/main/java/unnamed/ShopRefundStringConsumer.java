/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept casts each emitted value to String and
 * forwards it to onLoadError, and a value of another type fails the cast with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundStringConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundStringConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundStringConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.onLoadError((String) x);
    }
  }
