/*
 * Stateless shared RxJava Consumer that casts each received value to Throwable and hands it to
 * CartShopPresenter.onCartAmountError, which posts a zero cart amount.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Lambda
 */
final class CartAmountErrorConsumer implements Consumer {
    private static final CartAmountErrorConsumer INSTANCE = new CartAmountErrorConsumer();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    private CartAmountErrorConsumer() {
    }

    @Override
    public void accept(Object o) throws Exception {
        CartShopPresenter.onCartAmountError((Throwable) o);
    }
}
