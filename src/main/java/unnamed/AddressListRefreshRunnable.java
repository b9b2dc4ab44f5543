package unnamed;

import com.b2c1919.app.ui.address.AddressListAdapter$2;

/**
 * Deferred call to refreshLocation. It holds no state beyond its target.
 */
public final class AddressListRefreshRunnable implements Runnable {
  private final AddressListAdapter$2 adapter;

  private AddressListRefreshRunnable(AddressListAdapter$2 adapter) {
    this.adapter = adapter;
  }

  public static Runnable create(AddressListAdapter$2 adapter) {
    return new AddressListRefreshRunnable(adapter);
  }

  @Override
  public void run() {
    adapter.refreshLocation();
  }
}
