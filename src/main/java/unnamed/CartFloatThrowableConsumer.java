/*
 * Singleton error consumer: it casts each value to Throwable and passes it to the static
 * CartFloatAdapter.onDecreaseError, so it holds no adapter.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFloatAdapter;

import io.reactivex.functions.Consumer;

public final class CartFloatThrowableConsumer implements Consumer {

    private static final CartFloatThrowableConsumer INSTANCE = new CartFloatThrowableConsumer();

    private CartFloatThrowableConsumer() {
    }

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object e) throws Exception {
        CartFloatAdapter.onDecreaseError((Throwable) e);
    }
}
