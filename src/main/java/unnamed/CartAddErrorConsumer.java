package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * If setCart fails during a decrement, the caller receives 0 instead of an error.
 */
final class CartAddErrorConsumer implements Consumer {
    private final Consumer consumer;

    private CartAddErrorConsumer(Consumer consumer2) {
        this.consumer = consumer2;
    }

    public static Consumer create(Consumer consumer2) {
        return new CartAddErrorConsumer(consumer2);
    }

    @Override
    public void accept(Object t) throws Exception {
        Observable.just(0).subscribe(this.consumer);
    }
}
