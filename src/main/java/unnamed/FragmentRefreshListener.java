package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.user.address.AccountAddressListFragment;

/**
 * Swipe-to-refresh callback. Each pull makes one call to the static reload with the
 * bound fragment.
 */
public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final AccountAddressListFragment fragment;

  private FragmentRefreshListener(AccountAddressListFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(AccountAddressListFragment fragment) {
    return new FragmentRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    AccountAddressListFragment.reload(fragment);
  }
}
