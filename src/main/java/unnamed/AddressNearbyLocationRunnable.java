package unnamed;

import com.b2c1919.app.ui.address.AddressNearbyAdapter;
import com.baidu.location.BDLocation;

/**
 * Carries one location fix to updateLocation on the AddressNearbyAdapter.LocationListener object. Every run
 * forwards the same fix given at creation.
 */
public final class AddressNearbyLocationRunnable implements Runnable {
  private final AddressNearbyAdapter.LocationListener adapter;

  private final BDLocation location;

  private AddressNearbyLocationRunnable(AddressNearbyAdapter.LocationListener adapter, BDLocation location) {
    this.adapter = adapter;
    this.location = location;
  }

  public static Runnable create(AddressNearbyAdapter.LocationListener adapter, BDLocation location) {
    return new AddressNearbyLocationRunnable(adapter, location);
  }

  @Override
  public void run() {
    adapter.onLocationResult(location);
  }
}
