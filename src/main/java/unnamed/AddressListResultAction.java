/*
 * Action1 callback that casts its value to List and shows it through the fragment's showAddresses.
 * Any value that is not a List fails the cast.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressListFragment;
import com.b2c1919.app.util.Action1;

import java.util.List;

public final class AddressListResultAction implements Action1 {
  /**
   * Set once in create; every call is shown in this fragment.
   */
  private final AddressListFragment fragment;

  private AddressListResultAction(AddressListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(AddressListFragment fragment) {
    return new AddressListResultAction(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.showAddresses((List) value);
  }
}
