/*
 * Forwards each swipe-to-refresh gesture to the static AddressListFragment.refresh, passing the
 * fragment captured at creation. The refresh logic stays in the fragment, and this object only
 * carries the reference.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.drink.order.address.AddressListFragment;

public final class AddressListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final AddressListFragment target;

  private AddressListRefreshListener(AddressListFragment target) {
    this.target = target;
  }

  @Override
  public void onRefresh() {
    AddressListFragment.refresh(target);
  }

  public static SwipeRefreshLayout.OnRefreshListener create(AddressListFragment target) {
    return new AddressListRefreshListener(target);
  }
}
