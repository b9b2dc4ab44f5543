/*
 * Consumer that casts each emitted value to Long and forwards it to updatePrice on the
 * CartFragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartLongConsumer2 implements Consumer {
    private final CartFragment fragment;

    private CartLongConsumer2(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartLongConsumer2(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The value may be unboxed by updatePrice; a non-Long emission throws ClassCastException
        // before the fragment is called.
        this.fragment.updatePrice((Long) obj);
    }
}
