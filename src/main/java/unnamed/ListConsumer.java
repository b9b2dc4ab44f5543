/*
 * Consumer that casts each value to a List and hands it, with a wrapped downstream Consumer, to
 * the static CartPresenter.publishCarts.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ListConsumer implements Consumer {
    private final Consumer consumer;

    private ListConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new ListConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        CartPresenter.publishCarts(this.consumer, (List) obj);
    }
}
