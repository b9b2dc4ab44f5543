/*
 * Consumer bound to one CartFragment that hands each emitted value, cast to Boolean, to
 * onNumberUpdateDone and keeps no other state.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartBoolLoadingConsumer implements Consumer {
    private final CartFragment fragment;

    private CartBoolLoadingConsumer(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartBoolLoadingConsumer(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The cast is unchecked until run time, so an emission of any other type throws
        // ClassCastException before the fragment is reached.
        this.fragment.onNumberUpdateDone((Boolean) obj);
    }
}
