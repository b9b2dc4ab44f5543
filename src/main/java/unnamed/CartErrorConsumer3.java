/*
 * Consumer for error notifications that casts each value to Throwable and hands it to the captured
 * CartFragment's onDeleteOneError.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartErrorConsumer3 implements Consumer {
    private final CartFragment fragment;

    private CartErrorConsumer3(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartErrorConsumer3(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // Passing something that is not a Throwable throws ClassCastException instead of reaching
        // onDeleteOneError.
        this.fragment.onDeleteOneError((Throwable) obj);
    }
}
