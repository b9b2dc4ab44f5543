package unnamed;

import com.b2c1919.app.ui.address.AddressListAdapter$1;
import com.baidu.location.BDLocation;

/**
 * Carries one location fix to updateLocation on the AddressListAdapter$1 object. Every run
 * forwards the same fix given at creation.
 */
public final class AddressListLocationRunnable implements Runnable {
  private final AddressListAdapter$1 adapter;

  private final BDLocation location;

  private AddressListLocationRunnable(AddressListAdapter$1 adapter, BDLocation location) {
    this.adapter = adapter;
    this.location = location;
  }

  public static Runnable create(AddressListAdapter$1 adapter, BDLocation location) {
    return new AddressListLocationRunnable(adapter, location);
  }

  @Override
  public void run() {
    adapter.updateLocation(location);
  }
}
