/*
 * RxJava consumer bound to one search-list holder that passes each emitted value, with that
 * holder, to the AddressSearchListAdapter's onSearchItemClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListAdapter;
import com.b2c1919.app.ui.holder.AddressSearchListHolder;

import io.reactivex.functions.Consumer;

public final class AddressSearchListHolderConsumer implements Consumer {
  private final AddressSearchListAdapter adapter;

  /**
   * Fixed at creation and sent with every emission, so the adapter can tell which row the value
   * came from.
   */
  private final AddressSearchListHolder holder;

  private AddressSearchListHolderConsumer(AddressSearchListAdapter adapter,
      AddressSearchListHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static Consumer create(AddressSearchListAdapter adapter, AddressSearchListHolder holder) {
    return new AddressSearchListHolderConsumer(adapter, holder);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.onSearchItemClick(holder, value);
  }
}
