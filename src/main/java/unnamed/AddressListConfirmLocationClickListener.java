/*
 * Click listener that forwards every click, with its view, to the adapter's
 * onConfirmLocationClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressListAdapter;

public final class AddressListConfirmLocationClickListener implements android.view.View.OnClickListener {
  /**
   * Set once in create; every click from this listener reaches this adapter.
   */
  private final AddressListAdapter adapter;

  private AddressListConfirmLocationClickListener(AddressListAdapter adapter) {
    this.adapter = adapter;
  }

  public static android.view.View.OnClickListener create(AddressListAdapter adapter) {
    return new AddressListConfirmLocationClickListener(adapter);
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.onConfirmLocationClick(view);
  }
}
