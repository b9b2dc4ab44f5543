/*
 * Stateless RxJava consumer that casts each value to Boolean and passes it to the static
 * AddressSearchListAdapter.handleResult.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListAdapter;

import io.reactivex.functions.Consumer;

public final class AddressSearchListBooleanConsumer implements Consumer {
  /**
   * A single shared instance is enough because the consumer holds no state.
   */
  private static final AddressSearchListBooleanConsumer instance = new AddressSearchListBooleanConsumer();

  private AddressSearchListBooleanConsumer() {
  }

  public static Consumer getInstance() {
    return instance;
  }

  @Override
  public void accept(Object value) throws Exception {
    AddressSearchListAdapter.handleResult((Boolean) value);
  }
}
