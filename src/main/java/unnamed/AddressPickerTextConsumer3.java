/*
 * RxJava consumer that casts each emitted value to String and passes it to the fragment's
 * handleText.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressPickerFragment;

import io.reactivex.functions.Consumer;

public final class AddressPickerTextConsumer3 implements Consumer {
  private final AddressPickerFragment fragment;

  private AddressPickerTextConsumer3(AddressPickerFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(AddressPickerFragment fragment) {
    return new AddressPickerTextConsumer3(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The cast fails with ClassCastException if the stream emits anything but a String.
    fragment.handleText((String) value);
  }
}
