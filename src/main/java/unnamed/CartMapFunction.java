/*
 * RxJava Function whose mapped result is whatever the fragment's createSelectAllSource builds from
 * the incoming item, passed in uncast.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Function;

public final class CartMapFunction implements Function {
    private final CartFragment fragment;

    private CartMapFunction(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Function create(CartFragment cartFragment) {
        return new CartMapFunction(cartFragment);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) throws Exception {
        // No cast happens here, so any item type is accepted and the fragment alone decides what
        // to do with it.
        return this.fragment.createSelectAllSource(obj);
    }
}
