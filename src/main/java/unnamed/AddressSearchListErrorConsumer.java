/*
 * Stateless RxJava error consumer that casts each value to Throwable and passes it to the static
 * AddressSearchListAdapter.handleError.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListAdapter;

import io.reactivex.functions.Consumer;

public final class AddressSearchListErrorConsumer implements Consumer {
  /**
   * A single shared instance is enough because the consumer holds no state.
   */
  private static final AddressSearchListErrorConsumer instance = new AddressSearchListErrorConsumer();

  private AddressSearchListErrorConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object value) throws Exception {
    AddressSearchListAdapter.handleError((Throwable) value);
  }
}
