/*
 * Per-caller error consumer. It disregards the error it is given and delivers 0 synchronously to
 * the wrapped consumer, so a failed count lookup reads as a count of 0.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

final class CartCountErrorConsumer implements Consumer {
    private final Consumer consumer;

    private CartCountErrorConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new CartCountErrorConsumer(consumer);
    }

    @Override
    public void accept(Object t) throws Exception {
        Observable.just(0).subscribe(this.consumer);
    }
}
