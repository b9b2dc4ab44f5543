/*
 * Consumer that passes each emitted value, cast to Boolean, to the onSelectAllDone method of the
 * CartFragment given to create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartBoolConsumerC implements Consumer {
    private final CartFragment fragment;

    private CartBoolConsumerC(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartBoolConsumerC(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // A non-Boolean emission throws ClassCastException out of accept, and a null value reaches
        // onSelectAllDone as null.
        this.fragment.onSelectAllDone((Boolean) obj);
    }
}
