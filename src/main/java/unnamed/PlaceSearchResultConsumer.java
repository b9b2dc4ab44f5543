/*
 * Reduces a place search response to its results list for the caller's consumer, so the consumer
 * never receives null.
 */
package unnamed;

import com.b2c1919.app.model.entity.PlaceResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

final class PlaceSearchResultConsumer implements Consumer {
    private final Consumer consumer;

    private PlaceSearchResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new PlaceSearchResultConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        PlaceResult placeResult = (PlaceResult) obj;
        List<PlaceResult.ResultsBean> results = null;
        // Only the status is checked here. A null results list with status 0 is caught by the null
        // test that follows.
        if (placeResult.status == 0) {
            results = placeResult.results;
        }
        if (results == null) {
            results = new ArrayList<>();
        }
        // A valid list is the response's own list, passed on without copying.
        this.consumer.accept(results);
    }
}
