/*
 * Consumer that casts each emitted value to a raw List and passes it to openOrderPreview on the
 * CartSearchActivity captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CartSearchListConsumer implements Consumer {
    private final CartSearchActivity activity;

    private CartSearchListConsumer(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static Consumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchListConsumer(cartSearchActivity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // Suits the list that ProductCartPresenter.emitSelectedProducts emits; the activity
        // receives that same list instance, not a copy.
        this.activity.openOrderPreview((List) obj);
    }
}
