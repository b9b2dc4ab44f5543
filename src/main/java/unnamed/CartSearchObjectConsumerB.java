/*
 * Consumer that forwards each emitted value unchanged to showCartFloat on the CartSearchActivity
 * captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.Consumer;

public final class CartSearchObjectConsumerB implements Consumer {
    private final CartSearchActivity activity;

    private CartSearchObjectConsumerB(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static Consumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchObjectConsumerB(cartSearchActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // Because nothing is cast, this consumer accepts emissions of any type and leaves their
        // meaning to the activity.
        this.activity.showCartFloat(obj);
    }
}
