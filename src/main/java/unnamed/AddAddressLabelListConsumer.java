/*
 * RxJava consumer that passes each emitted List to the fragment's onSaveSuccess, together with the
 * tag fixed at creation.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddAddressLabelFragment;

import java.util.List;

public final class AddAddressLabelListConsumer implements io.reactivex.functions.Consumer {
  private final AddAddressLabelFragment fragment;

  /**
   * Set once in create and sent unchanged with every list, so every emission from one consumer
   * carries the same tag.
   */
  private final String tag;

  private AddAddressLabelListConsumer(AddAddressLabelFragment fragment, String tag) {
    this.fragment = fragment;
    this.tag = tag;
  }

  public static io.reactivex.functions.Consumer create(AddAddressLabelFragment fragment, String tag) {
    return new AddAddressLabelListConsumer(fragment, tag);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Raw List cast, so the element type is not checked here.
    fragment.onSaveSuccess(tag, (List) value);
  }
}
