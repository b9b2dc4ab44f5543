/*
 * Package-private RxJava error consumer that routes a failed address load to the presenter's
 * onLoadAddressesError, along with the callback captured at creation.
 */
package unnamed;

import com.b2c1919.app.util.Action1;

import io.reactivex.functions.Consumer;

final class AddressLabelErrorConsumer implements Consumer {
  private final AddressLabelPresenter presenter;

  /**
   * loadAddresses hands this same callback to the list consumer too, so the caller is answered on
   * success and on failure.
   */
  private final Action1 callback;

  private AddressLabelErrorConsumer(AddressLabelPresenter presenter, Action1 callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  public static Consumer create(AddressLabelPresenter presenter, Action1 callback) {
    return new AddressLabelErrorConsumer(presenter, callback);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onLoadAddressesError(callback, (Throwable) value);
  }
}
