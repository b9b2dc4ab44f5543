/*
 * RxJava consumer that casts each emitted value to List and passes it to the fragment's
 * showNearbyPois.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressNearbyFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class AddressNearbyListConsumer implements Consumer {
  private final AddressNearbyFragment fragment;

  private AddressNearbyListConsumer(AddressNearbyFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(AddressNearbyFragment fragment) {
    return new AddressNearbyListConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Raw List cast; an emission of any other type throws ClassCastException here.
    fragment.showNearbyPois((List) value);
  }
}
