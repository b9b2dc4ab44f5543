/*
 * Consumer that forwards each emitted value, uncast, to onSearchSubmit on the CartSearchActivity
 * given to create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.Consumer;

public final class CartSearchObjectConsumerC implements Consumer {
    private final CartSearchActivity activity;

    private CartSearchObjectConsumerC(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static Consumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchObjectConsumerC(cartSearchActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // One emission means one onSearchSubmit call; nothing is filtered or debounced here.
        this.activity.onSearchSubmit(obj);
    }
}
