/*
 * Turns an RxJava error into its message text and passes that string to the error callback.
 * getMessage may return null, which is passed on as is.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DrinkAddressTypeErrorConsumer implements Consumer {
  private final Consumer errorCallback;

  private DrinkAddressTypeErrorConsumer(Consumer errorCallback) {
    this.errorCallback = errorCallback;
  }

  public static Consumer create(Consumer errorCallback) {
    return new DrinkAddressTypeErrorConsumer(errorCallback);
  }

  @Override
  public void accept(Object value) throws Exception {
    errorCallback.accept(((Throwable) value).getMessage());
  }
}
