/*
 * Consumer that casts each emitted value to Long and hands it to showTotalPrice on the
 * CartSearchActivity captured at creation.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.Consumer;

public final class CartSearchLongConsumer implements Consumer {
    private final CartSearchActivity activity;

    private CartSearchLongConsumer(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static Consumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchLongConsumer(cartSearchActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // This fits the Long totals from ProductCartPresenter.totalPrice; values of other types
        // throw ClassCastException.
        this.activity.showTotalPrice((Long) obj);
    }
}
