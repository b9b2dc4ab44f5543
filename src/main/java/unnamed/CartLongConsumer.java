/*
 * Casts each emitted value to Long and passes it, with the CartFragment captured by create, to the
 * static CartFragment.updatePriceFor rather than to an instance method.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartLongConsumer implements Consumer {

    private final CartFragment fragment;

    private CartLongConsumer(CartFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(CartFragment fragment) {
        return new CartLongConsumer(fragment);
    }

    @Override
    public void accept(Object aLong) {
        CartFragment.updatePriceFor(fragment, (Long) aLong);
    }
}
