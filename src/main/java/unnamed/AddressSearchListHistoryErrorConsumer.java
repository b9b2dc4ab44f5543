/*
 * RxJava error consumer that casts each value to Throwable and passes it to the history adapter's
 * instance method handleError.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListHistoryAdapter;

import io.reactivex.functions.Consumer;

public final class AddressSearchListHistoryErrorConsumer implements Consumer {
  /**
   * The error handler here is an instance method, so this consumer keeps the adapter rather than
   * being a shared singleton.
   */
  private final AddressSearchListHistoryAdapter adapter;

  private AddressSearchListHistoryErrorConsumer(AddressSearchListHistoryAdapter adapter) {
    this.adapter = adapter;
  }

  public static Consumer create(AddressSearchListHistoryAdapter adapter) {
    return new AddressSearchListHistoryErrorConsumer(adapter);
  }

  @Override
  public void accept(Object value) throws Exception {
    adapter.handleError((Throwable) value);
  }
}
