package unnamed;

import com.b2c1919.app.ui.address.AddressListAdapter;
import com.baidu.location.BDLocation;

/**
 * Carries one location fix to updateLocation on the AddressListAdapter.LocationListener object. Every run
 * forwards the same fix given at creation.
 */
public final class AddressListLocationRunnable implements Runnable {
  private final AddressListAdapter.LocationListener adapter;

  private final BDLocation location;

  private AddressListLocationRunnable(AddressListAdapter.LocationListener adapter, BDLocation location) {
    this.adapter = adapter;
    this.location = location;
  }

  public static Runnable create(AddressListAdapter.LocationListener adapter, BDLocation location) {
    return new AddressListLocationRunnable(adapter, location);
  }

  @Override
  public void run() {
    adapter.onLocationResult(location);
  }
}
