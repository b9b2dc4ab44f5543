/*
 * RxJava consumer that passes each emitted value, uncast, to the fragment's onValue.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressPickerFragment;

import io.reactivex.functions.Consumer;

public final class AddressPickerValueConsumer implements Consumer {
  /**
   * Set once in create; every emission reaches this fragment.
   */
  private final AddressPickerFragment fragment;

  private AddressPickerValueConsumer(AddressPickerFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(AddressPickerFragment fragment) {
    return new AddressPickerValueConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onValue(value);
  }
}
