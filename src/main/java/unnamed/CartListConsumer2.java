/*
 * Casts each emitted value to a raw List and passes it to onInvalidLoaded on the captured
 * CartFragment. The cast checks only that the value is a List, not the types of its elements.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CartListConsumer2 implements Consumer {

    private final CartFragment fragment;

    private CartListConsumer2(CartFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(CartFragment fragment) {
        return new CartListConsumer2(fragment);
    }

    @Override
    public void accept(Object carts) throws Exception {
        fragment.onInvalidLoaded((List) carts);
    }
}
