/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Accept casts each emitted value to
 * RefundTypeEnum and forwards it to showRefundType, and a value of another type fails the cast
 * with ClassCastException inside accept.
 */
package unnamed;

import com.b2c1919.app.model.entity.RefundTypeEnum;
import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundRefundTypeConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundRefundTypeConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundRefundTypeConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.showRefundType((RefundTypeEnum) x);
    }
  }
