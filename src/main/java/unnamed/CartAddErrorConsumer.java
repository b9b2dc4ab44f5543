/*
 * Error consumer that ignores the value it receives and emits 0 to the wrapped consumer, so a
 * failed cart write still gives the caller a count.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

final class CartAddErrorConsumer implements Consumer {
    private final Consumer consumer;

    private CartAddErrorConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new CartAddErrorConsumer(consumer);
    }

    @Override
    public void accept(Object t) throws Exception {
        Observable.just(0).subscribe(this.consumer);
    }
}
