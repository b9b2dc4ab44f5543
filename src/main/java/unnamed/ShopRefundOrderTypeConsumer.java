/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept casts each emitted value to
 * OrderTypeEnum and forwards it to showOrderType, and a value of another type fails the cast with
 * ClassCastException inside accept.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundOrderTypeConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundOrderTypeConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundOrderTypeConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.showOrderType((OrderTypeEnum) x);
    }
  }
