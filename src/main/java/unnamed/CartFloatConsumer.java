/*
 * RxJava Consumer that passes each emitted value, uncast, to onClearClick on the CartFloatFragment
 * given to create, so any value type the stream emits reaches the fragment unchanged.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartFloatFragment;

import io.reactivex.functions.Consumer;

public final class CartFloatConsumer implements Consumer {

    private final CartFloatFragment fragment;

    private CartFloatConsumer(CartFloatFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(CartFloatFragment fragment) {
        return new CartFloatConsumer(fragment);
    }

    @Override
    public void accept(Object event) throws Exception {
        fragment.onClearClick(event);
    }
}
