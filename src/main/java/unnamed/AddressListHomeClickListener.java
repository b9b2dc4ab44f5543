/*
 * Click listener that forwards every click, with its view, to the adapter's onHomeAddressClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressListAdapter;

public final class AddressListHomeClickListener implements android.view.View.OnClickListener {
  /**
   * Set once in create; every click from this listener reaches this adapter.
   */
  private final AddressListAdapter adapter;

  private AddressListHomeClickListener(AddressListAdapter adapter) {
    this.adapter = adapter;
  }

  public static android.view.View.OnClickListener create(AddressListAdapter adapter) {
    return new AddressListHomeClickListener(adapter);
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.onHomeAddressClick(view);
  }
}
