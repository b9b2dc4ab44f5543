/*
 * A click listener that passes the clicked view to the bound fragment's openNewAddress. The
 * constructor is private, and each create call returns a new listener.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.user.address.AccountAddressListFragment;

public final class FragmentViewClickListener implements View.OnClickListener {
  private final AccountAddressListFragment fragment;

  private FragmentViewClickListener(AccountAddressListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AccountAddressListFragment fragment) {
    return new FragmentViewClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.openNewAddress(v);
  }
}
