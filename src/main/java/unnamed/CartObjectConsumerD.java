/*
 * Consumer that passes each emitted value unchanged to onSettleClicked on the CartFragment given
 * to create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartObjectConsumerD implements Consumer {
    private final CartFragment fragment;

    private CartObjectConsumerD(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Consumer create(CartFragment cartFragment) {
        return new CartObjectConsumerD(cartFragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // With no cast, this never throws ClassCastException itself; every emission, whatever its
        // type, reaches the fragment.
        this.fragment.onSettleClicked(obj);
    }
}
