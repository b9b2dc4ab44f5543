/*
 * RxJava error consumer that passes each failure, with the consumer bound at creation, to
 * OrderSubmitViewModel's static handleDeliveryTimeError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed delivery-time request to the consumer bound at creation.
 */
public final class DeliveryTimeErrorHandler implements Consumer {
    private final Consumer consumer;

    private DeliveryTimeErrorHandler(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new DeliveryTimeErrorHandler(consumer);
    }

    @Override
    public void accept(Object v) throws Exception {
        // A value that is not a Throwable fails the cast with ClassCastException.
        OrderSubmitViewModel.handleDeliveryTimeError(consumer, (Throwable) v);
    }
}
