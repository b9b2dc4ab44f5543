/*
 * Click listener bound to one view holder that forwards each click to the adapter's
 * onAddressItemEditClick, passing both that holder and the clicked view.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressListAdapter;
import com.b2c1919.app.ui.holder.AddressListViewHolder;

public final class AddressListItemEditClickListener implements android.view.View.OnClickListener {
  private final AddressListAdapter adapter;

  /**
   * The holder given at creation is sent with every click, so the adapter can tell which row's
   * edit control was tapped.
   */
  private final AddressListViewHolder holder;

  private AddressListItemEditClickListener(AddressListAdapter adapter, AddressListViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static android.view.View.OnClickListener create(AddressListAdapter adapter,
      AddressListViewHolder holder) {
    return new AddressListItemEditClickListener(adapter, holder);
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.onAddressItemEditClick(holder, view);
  }
}
