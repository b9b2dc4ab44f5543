/*
 * RxJava Action whose run calls startImageSelection on the captured ShopRefundFragment. It holds
 * no other state, so each create call just pairs a new instance with that fragment.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

import io.reactivex.functions.Action;

public final class ShopRefundFinishAction implements Action {
    private final ShopRefundFragment fragment;

    private ShopRefundFinishAction(ShopRefundFragment fragment) {
      this.fragment = fragment;
    }

    public static Action create(ShopRefundFragment fragment) {
      return new ShopRefundFinishAction(fragment);
    }

    @Override
    public void run() throws Exception {
      fragment.startImageSelection();
    }
  }
