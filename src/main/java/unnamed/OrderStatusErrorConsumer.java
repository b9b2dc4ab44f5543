/*
 * Error callback for the order status query: casts each value to Throwable and passes only its
 * message, possibly null, to the wrapped consumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderStatusErrorConsumer implements Consumer {

    private final Consumer errorConsumer;

    private OrderStatusErrorConsumer(Consumer errorConsumer) {
        this.errorConsumer = errorConsumer;
    }

    public static Consumer create(Consumer errorConsumer) {
        return new OrderStatusErrorConsumer(errorConsumer);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.errorConsumer.accept(((Throwable) value).getMessage());
    }
}
