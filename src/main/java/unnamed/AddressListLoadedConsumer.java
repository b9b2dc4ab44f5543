/*
 * Unwraps the address-list response for AddressListPresenter.loadAddressList. An OK response's
 * data is cast to a list of AddressInfo and delivered synchronously through Observable.just to the
 * wrapped consumer, with null replaced by an empty list. Any other status throws
 * HttpErrorException.
 */
package unnamed;

import com.b2c1919.app.model.entity.AddressInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

final class AddressListLoadedConsumer implements Consumer {
  private final Consumer consumer;

  private AddressListLoadedConsumer(Consumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer create(Consumer consumer) {
    return new AddressListLoadedConsumer(consumer);
  }

  @Override
  public void accept(Object argument) throws Exception {
    ResponseJson json = (ResponseJson) argument;
    if (json.isOk()) {
      List<AddressInfo> list = (List<AddressInfo>) json.data;
      if (list == null) {
        list = Lists.newArrayList();
      }
      Observable.just(list).subscribe(consumer);
    } else {
      throw new HttpErrorException(json);
    }
  }
}
