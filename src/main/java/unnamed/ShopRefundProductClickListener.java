/*
 * Click listener bound at creation to a ShopRefundFragment, one RefundProductInfo and its
 * position. Each click calls onProductToggled with those three and the clicked view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.RefundProductInfo;
import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

public final class ShopRefundProductClickListener implements View.OnClickListener {
    private final ShopRefundFragment fragment;
    private final RefundProductInfo info;
    private final int position;

    private ShopRefundProductClickListener(ShopRefundFragment fragment, RefundProductInfo info, int position) {
      this.fragment = fragment;
      this.info = info;
      this.position = position;
    }

    public static View.OnClickListener create(ShopRefundFragment fragment, RefundProductInfo info, int position) {
      return new ShopRefundProductClickListener(fragment, info, position);
    }

    @Override
    public void onClick(View view) {
      // info and position are fixed when create runs, so a new listener must be made whenever the
      // item or position attached to a view changes.
      fragment.onProductToggled(info, position, view);
    }
  }
