/*
 * RxJava mapping Function that turns a Boolean into whatever the fragment's createRemoveSource
 * returns, with no transformation of its own.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Function;

public final class CartBoolFunction implements Function {
    private final CartFragment fragment;

    private CartBoolFunction(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    public static Function create(CartFragment cartFragment) {
        return new CartBoolFunction(cartFragment);
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) throws Exception {
        // The fragment's return value becomes the mapped item as is; input that is not a Boolean
        // throws ClassCastException here.
        return this.fragment.createRemoveSource((Boolean) obj);
    }
}
