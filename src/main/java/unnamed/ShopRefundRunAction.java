/*
 * RxJava Action whose run calls onRefundSuccess on the captured ShopRefundFragment. It holds no
 * other state, so each create call pairs a new instance with that fragment.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Action;

public final class ShopRefundRunAction implements Action {
    private final ShopRefundFragment fragment;

    private ShopRefundRunAction(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Action create(ShopRefundFragment fragment) {
      return new ShopRefundRunAction(fragment);
    }

    @Override
    public void run() throws Exception {
      fragment.onRefundSuccess();
    }
  }
