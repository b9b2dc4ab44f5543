/*
 * RxJava consumer that casts each emitted value to String and passes it to the fragment's
 * handleText.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListFragment;

import io.reactivex.functions.Consumer;

public final class AddressSearchListTextConsumer implements Consumer {
  private final AddressSearchListFragment fragment;

  private AddressSearchListTextConsumer(AddressSearchListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(AddressSearchListFragment fragment) {
    return new AddressSearchListTextConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The cast fails with ClassCastException if the stream emits anything but a String.
    fragment.handleText((String) value);
  }
}
