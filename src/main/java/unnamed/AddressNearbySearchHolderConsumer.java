/*
 * RxJava consumer bound to one search-list holder that passes each emitted value, with that
 * holder, to the AddressNearbyAdapter's onSearchItemClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressNearbyAdapter;
import com.b2c1919.app.ui.holder.AddressSearchListHolder;

import io.reactivex.functions.Consumer;

public final class AddressNearbySearchHolderConsumer implements Consumer {
  private final AddressNearbyAdapter adapter;

  /**
   * Fixed at creation and sent with every emission, so the adapter can tell which row the value
   * came from.
   */
  private final AddressSearchListHolder holder;

  private AddressNearbySearchHolderConsumer(AddressNearbyAdapter adapter,
      AddressSearchListHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static Consumer create(AddressNearbyAdapter adapter, AddressSearchListHolder holder) {
    return new AddressNearbySearchHolderConsumer(adapter, holder);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.onSearchItemClick(holder, value);
  }
}
