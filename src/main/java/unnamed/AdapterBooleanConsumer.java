/*
 * An RxJava Consumer for the address list adapter: each value it accepts is cast to Boolean and
 * handed to the adapter's onDeleteResult. A non-Boolean value throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.user.address.AccountAddressListAdapter;

import io.reactivex.functions.Consumer;

public final class AdapterBooleanConsumer implements Consumer {
  private final AccountAddressListAdapter adapter;

  private AdapterBooleanConsumer(AccountAddressListAdapter adapter) {
    this.adapter = adapter;
  }

  public static Consumer create(AccountAddressListAdapter adapter) {
    return new AdapterBooleanConsumer(adapter);
  }

  @Override
  public void accept(Object argument) throws Exception {
    adapter.onDeleteResult((Boolean) argument);
  }
}
