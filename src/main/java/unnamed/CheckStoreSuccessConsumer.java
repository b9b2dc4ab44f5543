/*
 * Unwraps a store-check response for AddressListPresenter.checkStore. On OK it casts the data to
 * AddressNewInfo and passes its haveStore value to the wrapped consumer. Any other status throws
 * HttpErrorException.
 */
package unnamed;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CheckStoreSuccessConsumer implements Consumer {
  private final Consumer consumer;

  private CheckStoreSuccessConsumer(Consumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer create(Consumer consumer) {
    return new CheckStoreSuccessConsumer(consumer);
  }

  @Override
  public void accept(Object argument) throws Exception {
    ResponseJson json = (ResponseJson) argument;
    if (json.isOk()) {
      AddressNewInfo info = (AddressNewInfo) json.data;
      consumer.accept(info.haveStore);
    } else {
      throw new HttpErrorException(json);
    }
  }
}
