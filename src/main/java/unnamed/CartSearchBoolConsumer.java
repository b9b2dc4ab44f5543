/*
 * Consumer that casts each emitted value to Boolean and passes it to refreshList on the
 * CartSearchActivity captured when create was called.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.Consumer;

public final class CartSearchBoolConsumer implements Consumer {
    private final CartSearchActivity activity;

    private CartSearchBoolConsumer(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static Consumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchBoolConsumer(cartSearchActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // One emission means one refreshList call; a value of another type throws
        // ClassCastException, while null passes through as null.
        this.activity.refreshList((Boolean) obj);
    }
}
