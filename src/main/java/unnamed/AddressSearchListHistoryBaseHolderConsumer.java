/*
 * RxJava consumer bound to one view holder that passes each emitted value, together with that
 * holder, to the history adapter's onItemClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListHistoryAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;

import io.reactivex.functions.Consumer;

public final class AddressSearchListHistoryBaseHolderConsumer implements Consumer {
  private final AddressSearchListHistoryAdapter adapter;

  /**
   * Typed as the general BaseViewHolder. It is fixed at creation and sent with every emission, so
   * the adapter can tell which row produced the value.
   */
  private final BaseViewHolder holder;

  private AddressSearchListHistoryBaseHolderConsumer(AddressSearchListHistoryAdapter adapter,
      BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static Consumer create(AddressSearchListHistoryAdapter adapter, BaseViewHolder holder) {
    return new AddressSearchListHistoryBaseHolderConsumer(adapter, holder);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.onItemClick(holder, value);
  }
}
