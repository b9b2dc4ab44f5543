/*
 * Casts each emitted value to Boolean and hands it to onRemoveDone on the one CartFragment bound
 * through create. The constructor is private, so create is the only way to build one.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartBooleanUpdateConsumer implements Consumer {

    private final CartFragment fragment;

    private CartBooleanUpdateConsumer(CartFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(CartFragment fragment) {
        return new CartBooleanUpdateConsumer(fragment);
    }

    @Override
    public void accept(Object update) throws Exception {
        fragment.onRemoveDone((Boolean) update);
    }
}
