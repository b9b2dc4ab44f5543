/*
 * Builds a Consumer bound to both the order detail fragment and one service view holder, so each
 * emitted string is bound as the click target for that specific holder.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.BaseOrderDetailFragment;
import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

import io.reactivex.functions.Consumer;

public final class ServiceHolderTextConsumer implements Consumer {
  private final OrderDrinkDetailFragment fragment;

  /**
   * Captured at creation so each consumer always acts on the same holder, even when several
   * holders share one fragment.
   */
  private final BaseOrderDetailFragment.ServiceViewHolder holder;

  private ServiceHolderTextConsumer(OrderDrinkDetailFragment fragment, BaseOrderDetailFragment.ServiceViewHolder holder) {
    this.fragment = fragment;
    this.holder = holder;
  }

  public static Consumer create(OrderDrinkDetailFragment fragment, BaseOrderDetailFragment.ServiceViewHolder holder) {
    return new ServiceHolderTextConsumer(fragment, holder);
  }

  @Override public void accept(Object value) throws Exception {
    // A value that is not a String throws ClassCastException before bindServiceClick is reached;
    // the holder and string are passed together.
    fragment.bindServiceClick(holder, (String) value);
  }
}
