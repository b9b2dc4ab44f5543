/*
 * Unwraps a ResponseJson from a request stream and hands its data, cast to CityDistrictItemInfo,
 * to the wrapped consumer. Any other outcome becomes an HttpErrorException carrying the response.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CityDistrictConsumer2 implements Consumer {
  private final Consumer consumer;

  private CityDistrictConsumer2(Consumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer create(Consumer consumer) {
    return new CityDistrictConsumer2(consumer);
  }

  @Override public void accept(Object obj) throws Exception {
    ResponseJson responseJson = (ResponseJson) obj;
    if (responseJson.isOk()) {
      final CityDistrictItemInfo itemInfo = (CityDistrictItemInfo) responseJson.data;
      // An ok response with null data counts as a failure, the same as a non-ok one.
      if (itemInfo != null) {
        consumer.accept(itemInfo);
      } else {
        throw new HttpErrorException(responseJson);
      }
    } else {
      throw new HttpErrorException(responseJson);
    }
  }
}
