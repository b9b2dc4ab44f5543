/*
 * RxJava consumer that hands each emitted list and the captured callback to the presenter's
 * onAddressesLoaded.
 */
package unnamed;

import com.b2c1919.app.util.Action1;

import io.reactivex.functions.Consumer;

import java.util.List;

final class AddressLabelListConsumer implements Consumer {
  private final AddressLabelPresenter presenter;

  private final Action1 callback;

  private AddressLabelListConsumer(AddressLabelPresenter presenter, Action1 callback) {
    this.presenter = presenter;
    this.callback = callback;
  }

  public static Consumer create(AddressLabelPresenter presenter, Action1 callback) {
    return new AddressLabelListConsumer(presenter, callback);
  }

  @Override
  public void accept(Object value) throws Exception {
    // Raw List cast; onAddressesLoaded then reads its items as AddressNewInfo, so items of any
    // other type fail there.
    presenter.onAddressesLoaded(callback, (List) value);
  }
}
