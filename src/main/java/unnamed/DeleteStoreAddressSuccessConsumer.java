/*
 * Turns a delete response into a boolean. An OK status delivers true to the wrapped consumer and
 * ignores the data; any other status throws HttpErrorException, so false is never sent.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class DeleteStoreAddressSuccessConsumer implements Consumer {
  private final Consumer consumer;

  private DeleteStoreAddressSuccessConsumer(Consumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer create(Consumer consumer) {
    return new DeleteStoreAddressSuccessConsumer(consumer);
  }

  @Override
  public void accept(Object argument) throws Exception {
    ResponseJson json = (ResponseJson) argument;
    if (json.isOk()) {
      consumer.accept(true);
    } else {
      throw new HttpErrorException(json);
    }
  }
}
