/*
 * Runnable that calls the adapter's refreshLocation each time it runs. The adapter is its only
 * state, so one instance can be posted repeatedly.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressNearbyAdapter;

public final class AddressNearbyRefreshRunnable implements Runnable {
  private final AddressNearbyAdapter adapter;

  private AddressNearbyRefreshRunnable(AddressNearbyAdapter adapter) {
    this.adapter = adapter;
  }

  public static Runnable create(AddressNearbyAdapter adapter) {
    return new AddressNearbyRefreshRunnable(adapter);
  }

  @Override
  public void run() {
    adapter.refreshLocation();
  }
}
