package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Error handler that ignores the error and reports a count of 0 to the wrapped consumer.
 */
final class CartErrorForwardConsumer implements Consumer {
    private final Consumer consumer;

    private CartErrorForwardConsumer(Consumer consumer2) {
        this.consumer = consumer2;
    }

    public static Consumer create(Consumer consumer2) {
        return new CartErrorForwardConsumer(consumer2);
    }

    @Override
    public void accept(Object o) throws Exception {
        Observable.just(0).subscribe(this.consumer);
    }
}
