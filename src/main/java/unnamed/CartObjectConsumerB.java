/*
 * Consumer that forwards each emitted value, uncast, to onRetry on the CartFragment it was created
 * with.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartObjectConsumerB implements Consumer {
    private final CartFragment fragment;

    private CartObjectConsumerB(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartObjectConsumerB(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // Any emission type is accepted here; only the fragment's onRetry determines how the value
        // is used.
        this.fragment.onRetry(obj);
    }
}
