/*
 * Consumer that casts each emitted value to Integer and hands it to showBadgeCount on the
 * CartSearchActivity captured at creation.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.Consumer;

public final class CartSearchIntegerConsumer implements Consumer {
    private final CartSearchActivity activity;

    private CartSearchIntegerConsumer(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static Consumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchIntegerConsumer(cartSearchActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // This fits the Integer values of ProductCartPresenter.totalCount; any other type throws
        // ClassCastException here.
        this.activity.showBadgeCount((Integer) obj);
    }
}
