/*
 * RxJava consumer that holds a result consumer and an error consumer. It casts each reply to
 * ResponseJson and hands it, with both consumers, to OrderSubmitViewModel's static
 * handleDeliveryTimeResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each delivery-time reply, with the consumers bound at creation, to the view model.
 */
public final class DeliveryTimeSuccessHandler implements Consumer {
    private final Consumer consumer;
    private final Consumer errorConsumer;

    private DeliveryTimeSuccessHandler(Consumer consumer, Consumer errorConsumer) {
        this.consumer = consumer;
        this.errorConsumer = errorConsumer;
    }

    public static Consumer create(Consumer consumer, Consumer errorConsumer) {
        return new DeliveryTimeSuccessHandler(consumer, errorConsumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        // Both consumers go along in the order given to create; a value that is not a ResponseJson
        // throws ClassCastException.
        OrderSubmitViewModel.handleDeliveryTimeResponse(consumer, errorConsumer, (ResponseJson) v);
    }
}
