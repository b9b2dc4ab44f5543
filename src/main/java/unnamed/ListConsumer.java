package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Holds no presenter. The static publishCarts receives only the captured consumer and each emitted
 * list.
 */
final class ListConsumer implements Consumer {
    private final Consumer arg$1;

    private ListConsumer(Consumer consumer) {
        this.arg$1 = consumer;
    }

    public static Consumer lambdaFactory$(Consumer consumer) {
        return new ListConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        CartPresenter.publishCarts(this.arg$1, (List) obj);
    }
}
