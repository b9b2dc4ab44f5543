/*
 * Stateless shared RxJava Consumer that casts each received value to ResponseJson and passes it to
 * CartShopPresenter.onCartAmountLoaded; any other type fails the cast.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Lambda
 */
final class CartAmountSuccessConsumer implements Consumer {
    private static final CartAmountSuccessConsumer INSTANCE = new CartAmountSuccessConsumer();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    private CartAmountSuccessConsumer() {
    }

    @Override
    public void accept(Object o) throws Exception {
        CartShopPresenter.onCartAmountLoaded((ResponseJson) o);
    }
}
