/*
 * Adapts a location lookup reply for RxJava: accept casts the item to ResponseJson and passes it,
 * with the wrapped consumer, to OrderSubmitViewModel.handleLocationResponse, which checks it
 * first.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class LocationResponseConsumer implements Consumer {

    private final Consumer target;

    private LocationResponseConsumer(Consumer target) {
        this.target = target;
    }

    public static Consumer create(Consumer target) {
        return new LocationResponseConsumer(target);
    }

    @Override
    public void accept(Object response) throws Exception {
        OrderSubmitViewModel.handleLocationResponse(target, (ResponseJson) response);
    }
}
