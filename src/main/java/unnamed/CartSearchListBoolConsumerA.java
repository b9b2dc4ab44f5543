/*
 * BiConsumer that casts a product list and a flag and passes them to the activity's
 * appendSearchResult.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class CartSearchListBoolConsumerA implements BiConsumer {
    private final CartSearchActivity activity;

    private CartSearchListBoolConsumerA(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static BiConsumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchListBoolConsumerA(cartSearchActivity);
    }

    @Override // io.reactivex.functions.BiConsumer
    public void accept(Object products, Object noMore) throws Exception {
        // Matches the pair from ProductCartPresenter.handleNextPage, where the flag is true
        // exactly when the next page returned no items.
        this.activity.appendSearchResult((List) products, (Boolean) noMore);
    }
}
