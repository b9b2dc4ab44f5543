/*
 * RxJava consumer that casts each emitted value to List and passes it to the fragment's
 * showResults.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class AddressSearchListResultConsumer implements Consumer {
  private final AddressSearchListFragment fragment;

  private AddressSearchListResultConsumer(AddressSearchListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(AddressSearchListFragment fragment) {
    return new AddressSearchListResultConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Raw List cast; an emission of any other type throws ClassCastException, and the element type
    // is not checked.
    fragment.showResults((List) value);
  }
}
