/*
 * Consumer that casts each value to Throwable and passes it to handleError on the
 * CartSearchActivity held since create, for use as an error callback.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.Consumer;

public final class CartSearchErrorConsumer implements Consumer {
    private final CartSearchActivity activity;

    private CartSearchErrorConsumer(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static Consumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchErrorConsumer(cartSearchActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // A value that is not a Throwable throws ClassCastException rather than reaching
        // handleError.
        this.activity.handleError((Throwable) obj);
    }
}
