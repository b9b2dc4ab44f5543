package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Input must be a Throwable, so this fits only error callbacks. The captured consumer is passed
 * along with each error.
 */
final class ThrowableConsumer2 implements Consumer {
    private final CartPresenter arg$1;
    private final Consumer arg$2;

    private ThrowableConsumer2(CartPresenter cartPresenter, Consumer consumer) {
        this.arg$1 = cartPresenter;
        this.arg$2 = consumer;
    }

    public static Consumer lambdaFactory$(CartPresenter cartPresenter, Consumer consumer) {
        return new ThrowableConsumer2(cartPresenter, consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1.handleRecommendError(this.arg$2, (Throwable) obj);
    }
}
