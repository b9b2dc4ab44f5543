/*
 * Consumer that casts each emitted value to a raw List and passes it to onCartLoaded on the
 * CartFragment held since create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CartListConsumerE implements Consumer {
    private final CartFragment fragment;

    private CartListConsumerE(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartListConsumerE(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The list reaches the fragment uncopied and unchecked; element types are not verified,
        // and a non-List value throws ClassCastException.
        this.fragment.onCartLoaded((List) obj);
    }
}
