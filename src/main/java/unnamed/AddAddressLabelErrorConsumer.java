/*
 * RxJava consumer that casts the emitted value to Throwable and passes it to the fragment's
 * onSaveError. The private constructor means instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddAddressLabelFragment;

public final class AddAddressLabelErrorConsumer implements io.reactivex.functions.Consumer {
  private final AddAddressLabelFragment fragment;

  private AddAddressLabelErrorConsumer(AddAddressLabelFragment fragment) {
    this.fragment = fragment;
  }

  public static io.reactivex.functions.Consumer create(AddAddressLabelFragment fragment) {
    return new AddAddressLabelErrorConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    // The cast throws ClassCastException if the stream ever emits something that is not a
    // Throwable.
    fragment.onSaveError((Throwable) value);
  }
}
