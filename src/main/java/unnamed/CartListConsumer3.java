/*
 * Consumer that casts each emitted value to a raw List and hands it to openOrderPreview on the
 * CartFragment captured at creation.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CartListConsumer3 implements Consumer {
    private final CartFragment fragment;

    private CartListConsumer3(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartListConsumer3(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // No copy is made, so the fragment receives the same list instance the stream produced;
        // non-List values throw ClassCastException.
        this.fragment.openOrderPreview((List) obj);
    }
}
