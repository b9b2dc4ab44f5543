/*
 * Unwraps a location lookup response and passes the CityDistrictItemInfo it contains to the
 * wrapped consumer.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class HomeLocationConsumer implements Consumer{

    private final Consumer consumer;

    private HomeLocationConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new HomeLocationConsumer(consumer);
    }

    @Override
    public void accept(Object object) throws Exception {
        ResponseJson<CityDistrictItemInfo> response = (ResponseJson<CityDistrictItemInfo>)object;
        // A response that is not OK throws HttpErrorException carrying that response, and the
        // wrapped consumer is not called.
        if(!response.isOk()){
            throw new HttpErrorException(response);
        }

        CityDistrictItemInfo result = response.data;
        // An OK response with null data is rejected the same way, so the consumer never receives
        // null.
        if (result == null) {
            throw new HttpErrorException(response);
        }
        consumer.accept(result);
    }
}
