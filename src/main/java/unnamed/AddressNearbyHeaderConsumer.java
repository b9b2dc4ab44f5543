/*
 * RxJava consumer bound to one header view holder that passes each emitted value, together with
 * that holder, to the adapter's onHeaderClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressNearbyAdapter;
import com.b2c1919.app.ui.holder.AddressNearbyHeaderViewHolder;

import io.reactivex.functions.Consumer;

public final class AddressNearbyHeaderConsumer implements Consumer {
  private final AddressNearbyAdapter adapter;

  /**
   * Fixed at creation and sent with every emission, so the adapter knows which header produced the
   * value.
   */
  private final AddressNearbyHeaderViewHolder holder;

  private AddressNearbyHeaderConsumer(AddressNearbyAdapter adapter,
      AddressNearbyHeaderViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static Consumer create(AddressNearbyAdapter adapter, AddressNearbyHeaderViewHolder holder) {
    return new AddressNearbyHeaderConsumer(adapter, holder);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.onHeaderClick(holder, value);
  }
}
