/*
 * Adapts a click on any view into a call to AddressListFragment.openNewAddress with that view. The
 * fragment is fixed when the static create factory builds the listener.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.order.address.AddressListFragment;

public final class AddressListClickListener implements View.OnClickListener {
  private final AddressListFragment target;

  private AddressListClickListener(AddressListFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.openNewAddress(view);
  }

  public static View.OnClickListener create(AddressListFragment target) {
    return new AddressListClickListener(target);
  }
}
