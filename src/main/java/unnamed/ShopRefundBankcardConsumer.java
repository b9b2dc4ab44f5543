/*
 * Adapts a ShopRefundFragment to an RxJava Consumer. Each emitted value is cast to BankcardInfo
 * and passed to showBankcard, and a value of any other type makes the cast throw
 * ClassCastException inside accept.
 */
package unnamed;

import com.b2c1919.app.model.entity.BankcardInfo;
import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Consumer;

public final class ShopRefundBankcardConsumer implements Consumer {
    private final ShopRefundFragment fragment;

    private ShopRefundBankcardConsumer(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Consumer create(ShopRefundFragment fragment) {
      return new ShopRefundBankcardConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      fragment.showBankcard((BankcardInfo) x);
    }
  }
