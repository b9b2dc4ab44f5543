package unnamed;

import com.b2c1919.app.ui.address.AddressNearbyAdapter$1;
import com.baidu.location.BDLocation;

/**
 * Carries one location fix to updateLocation on the AddressNearbyAdapter$1 object. Every run
 * forwards the same fix given at creation.
 */
public final class AddressNearbyLocationRunnable implements Runnable {
  private final AddressNearbyAdapter$1 adapter;

  private final BDLocation location;

  private AddressNearbyLocationRunnable(AddressNearbyAdapter$1 adapter, BDLocation location) {
    this.adapter = adapter;
    this.location = location;
  }

  public static Runnable create(AddressNearbyAdapter$1 adapter, BDLocation location) {
    return new AddressNearbyLocationRunnable(adapter, location);
  }

  @Override
  public void run() {
    adapter.updateLocation(location);
  }
}
