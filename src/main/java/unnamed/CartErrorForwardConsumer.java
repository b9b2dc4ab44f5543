/*
 * Wraps the caller's consumer and answers any value, normally an error, by emitting 0 to it, so
 * the caller still gets a count back.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

final class CartErrorForwardConsumer implements Consumer {
    private final Consumer consumer;

    private CartErrorForwardConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new CartErrorForwardConsumer(consumer);
    }

    @Override
    public void accept(Object o) throws Exception {
        Observable.just(0).subscribe(this.consumer);
    }
}
