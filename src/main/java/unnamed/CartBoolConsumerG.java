/*
 * Consumer that passes each emitted value, cast to Boolean, to refreshList on the CartFragment
 * captured when create was called.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartBoolConsumerG implements Consumer {
    private final CartFragment fragment;

    private CartBoolConsumerG(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartBoolConsumerG(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // Each emission triggers one refreshList call; a value that is not a Boolean fails the
        // cast with ClassCastException.
        this.fragment.refreshList((Boolean) obj);
    }
}
