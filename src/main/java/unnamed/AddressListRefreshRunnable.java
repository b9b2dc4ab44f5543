/*
 * Runnable that calls refreshLocation on the given RefreshClickConsumer each time it runs. The
 * target is its only state, so the same instance can be posted again.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressListAdapter;

public final class AddressListRefreshRunnable implements Runnable {
  private final AddressListAdapter.RefreshClickConsumer adapter;

  private AddressListRefreshRunnable(AddressListAdapter.RefreshClickConsumer adapter) {
    this.adapter = adapter;
  }

  public static Runnable create(AddressListAdapter.RefreshClickConsumer adapter) {
    return new AddressListRefreshRunnable(adapter);
  }

  @Override
  public void run() {
    adapter.refreshLocation();
  }
}
