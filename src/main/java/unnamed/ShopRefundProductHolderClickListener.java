/*
 * Click listener bound at creation to a ShopRefundFragment, one RefundProductInfo, its position
 * and a ProductViewHolder. Each click calls onProductChecked with all four plus the clicked view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.RefundProductInfo;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.order.refund.ShopRefundFragment;

public final class ShopRefundProductHolderClickListener implements View.OnClickListener {
    private final ShopRefundFragment fragment;
    private final RefundProductInfo info;
    private final int position;
    private final ProductViewHolder holder;

    private ShopRefundProductHolderClickListener(ShopRefundFragment fragment, RefundProductInfo info, int position,
        ProductViewHolder holder) {
      this.fragment = fragment;
      this.info = info;
      this.position = position;
      this.holder = holder;
    }

    public static View.OnClickListener create(ShopRefundFragment fragment, RefundProductInfo info, int position,
        ProductViewHolder holder) {
      return new ShopRefundProductHolderClickListener(fragment, info, position, holder);
    }

    @Override
    public void onClick(View view) {
      // All four values are captured at create time and never updated, so if the holder is rebound
      // to another item or position, a new listener has to replace this one to keep them in step.
      fragment.onProductChecked(info, position, holder, view);
    }
  }
