/*
 * Reduces a reverse geocode response to its POI list for the caller's consumer and guarantees a
 * non-null list.
 */
package unnamed;

import com.b2c1919.app.model.entity.GeoResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

final class GeoReverseResultConsumer implements Consumer {
    private final Consumer consumer;

    private GeoReverseResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new GeoReverseResultConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        GeoResult geoResult = (GeoResult) obj;
        List<GeoResult.ResultBean.PoisBean> pois = null;
        // A non-zero status, a missing result object or a null pois field each give an empty list.
        if (geoResult.status == 0 && geoResult.result != null) {
            pois = geoResult.result.pois;
        }
        if (pois == null) {
            pois = new ArrayList<>();
        }
        // A valid pois list is passed on as the response's own list.
        this.consumer.accept(pois);
    }
}
