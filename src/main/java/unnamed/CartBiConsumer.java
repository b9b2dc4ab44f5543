/*
 * Adapts a CartFragment to an RxJava BiConsumer. Each accept casts its two values to Boolean and
 * Long and passes them to onPriceUpdated on the fragment captured by create; a value of another
 * type throws ClassCastException first.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.BiConsumer;

public final class CartBiConsumer implements BiConsumer {

    private final CartFragment fragment;

    private CartBiConsumer(CartFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer create(CartFragment fragment) {
        return new CartBiConsumer(fragment);
    }

    @Override
    public void accept(Object blocking, Object price) throws Exception {
        fragment.onPriceUpdated((Boolean) blocking, (Long) price);
    }
}
