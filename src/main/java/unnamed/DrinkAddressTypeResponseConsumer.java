/*
 * RxJava consumer that casts each emitted value to ResponseJson and passes it to the presenter's
 * handleAddressTypeResponse, together with both captured callbacks.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class DrinkAddressTypeResponseConsumer implements Consumer {
  private final DrinkAddressPresenter2 presenter;

  private final Consumer successCallback;

  /**
   * This consumer carries the error callback as well, because a response that arrives but is not
   * ok is reported through it, separately from transport errors.
   */
  private final Consumer errorCallback;

  private DrinkAddressTypeResponseConsumer(DrinkAddressPresenter2 presenter, Consumer successCallback,
      Consumer errorCallback) {
    this.presenter = presenter;
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  public static Consumer create(DrinkAddressPresenter2 presenter, Consumer successCallback,
      Consumer errorCallback) {
    return new DrinkAddressTypeResponseConsumer(presenter, successCallback, errorCallback);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.handleAddressTypeResponse(successCallback, errorCallback, (ResponseJson) value);
  }
}
