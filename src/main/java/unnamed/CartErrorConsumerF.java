/*
 * Consumer for error notifications that casts each value to Throwable and passes it to onLoadError
 * on the fragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartErrorConsumerF implements Consumer {
    private final CartFragment fragment;

    private CartErrorConsumerF(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartErrorConsumerF(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The cast is the only work done; a value of another type throws ClassCastException here.
        this.fragment.onLoadError((Throwable) obj);
    }
}
