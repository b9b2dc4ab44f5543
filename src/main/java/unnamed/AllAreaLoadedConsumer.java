/*
 * Unwraps the all-area response for AddressEditPresenter.loadAllArea. An OK payload is cast to
 * AllAreaInfo, replaced by a new empty AllAreaInfo when null, and delivered synchronously to the
 * wrapped consumer. Any other status throws HttpErrorException.
 */
package unnamed;

import com.b2c1919.app.model.entity.AllAreaInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

final class AllAreaLoadedConsumer implements Consumer {
  private final Consumer consumer;

  private AllAreaLoadedConsumer(final Consumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer create(final Consumer consumer) {
    return new AllAreaLoadedConsumer(consumer);
  }

  @Override
  public void accept(Object argument) throws Exception {
    ResponseJson json = (ResponseJson)argument;
    if (json.isOk()) {
      AllAreaInfo areaInfo = (AllAreaInfo) json.data;
      if (areaInfo == null) {
        areaInfo = new AllAreaInfo();
      }
      Observable.just(areaInfo).subscribe(consumer);
    } else {
      throw new HttpErrorException(json);
    }
  }
}
