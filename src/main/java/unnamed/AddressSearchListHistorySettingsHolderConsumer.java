/*
 * RxJava consumer bound to one settings view holder that passes each emitted value, with that
 * holder, to the history adapter's onSettingsItemClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListHistoryAdapter;
import com.b2c1919.app.ui.holder.SettingsViewHolder;

import io.reactivex.functions.Consumer;

public final class AddressSearchListHistorySettingsHolderConsumer implements Consumer {
  private final AddressSearchListHistoryAdapter adapter;

  /**
   * Fixed at creation and sent with every emission, so the adapter can tell which settings row
   * produced the value.
   */
  private final SettingsViewHolder holder;

  private AddressSearchListHistorySettingsHolderConsumer(AddressSearchListHistoryAdapter adapter,
      SettingsViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static Consumer create(AddressSearchListHistoryAdapter adapter,
      SettingsViewHolder holder) {
    return new AddressSearchListHistorySettingsHolderConsumer(adapter, holder);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.onSettingsItemClick(holder, value);
  }
}
