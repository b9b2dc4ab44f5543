/*
 * An RxJava Consumer that casts each emitted value to a raw List and passes it to
 * AddressListFragment.showAddresses. A value that is not a List throws ClassCastException from
 * accept.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.address.AddressListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class AddressListConsumer implements Consumer {
  private final AddressListFragment target;

  private AddressListConsumer(AddressListFragment target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.showAddresses((List) value);
  }

  public static Consumer create(AddressListFragment target) {
    return new AddressListConsumer(target);
  }
}
