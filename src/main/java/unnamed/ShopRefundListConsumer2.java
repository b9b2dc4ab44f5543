/*
 * Consumer that casts each value to a List of RefundProductInfo and forwards it to showProducts.
 * The generic cast is unchecked, so a wrong element type only fails later, when an element is
 * read.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ShopRefundListConsumer2 implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundListConsumer2(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundListConsumer2(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.showProducts((List<com.b2c1919.app.model.entity.RefundProductInfo>) x);
    }
  }
