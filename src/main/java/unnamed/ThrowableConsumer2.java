/*
 * Consumer that casts each value to Throwable and hands it, with a wrapped downstream Consumer, to
 * CartPresenter.handleRecommendError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ThrowableConsumer2 implements Consumer {
    private final CartPresenter presenter;
    private final Consumer consumer;

    private ThrowableConsumer2(CartPresenter cartPresenter, Consumer consumer) {
        this.presenter = cartPresenter;
        this.consumer = consumer;
    }

    public static Consumer create(CartPresenter cartPresenter, Consumer consumer) {
        return new ThrowableConsumer2(cartPresenter, consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast means this consumer fits error callbacks, where the incoming value is always a
        // Throwable.
        this.presenter.handleRecommendError(this.consumer, (Throwable) obj);
    }
}
