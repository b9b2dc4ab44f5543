package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.OrderProductItemInfo;
import com.b2c1919.app.ui.drink.order.detail.BaseOrderDetailFragment;
import com.b2c1919.app.ui.holder.ProductViewHolder;

/**
 * Captures the item and its holder when created. A click passes both, with the clicked view, to
 * the static openProductDetail.
 */
public final class OrderProductClickListener implements View.OnClickListener {
  private final OrderProductItemInfo info;

  private final ProductViewHolder holder;

  private OrderProductClickListener(OrderProductItemInfo info, ProductViewHolder holder) {
    this.info = info;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    BaseOrderDetailFragment.openProductDetail(info, holder, view);
  }

  public static View.OnClickListener create(OrderProductItemInfo info, ProductViewHolder holder) {
    return new OrderProductClickListener(info, holder);
  }
}
