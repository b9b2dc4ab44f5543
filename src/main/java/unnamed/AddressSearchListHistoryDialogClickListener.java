/*
 * Dialog click listener bound to one settings view holder. It forwards each dialog click to the
 * history adapter's onDialogClick, passing that holder, the dialog and the clicked position.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListHistoryAdapter;
import com.b2c1919.app.ui.holder.SettingsViewHolder;

public final class AddressSearchListHistoryDialogClickListener implements android.content.DialogInterface.OnClickListener {
  private final AddressSearchListHistoryAdapter adapter;

  /**
   * Fixed at creation, so the adapter can tell which row opened the dialog.
   */
  private final SettingsViewHolder holder;

  private AddressSearchListHistoryDialogClickListener(AddressSearchListHistoryAdapter adapter,
      SettingsViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static android.content.DialogInterface.OnClickListener create(
      AddressSearchListHistoryAdapter adapter, SettingsViewHolder holder) {
    return new AddressSearchListHistoryDialogClickListener(adapter, holder);
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    // which is the value Android reports: a button constant or a list item index. It is passed on
    // unchanged.
    adapter.onDialogClick(holder, dialog, which);
  }
}
