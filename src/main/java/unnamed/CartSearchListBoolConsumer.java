/*
 * BiConsumer for a page of search results: the list and a flag are cast and passed to the
 * activity's showSearchResult.
 */
package unnamed;

import com.b2c1919.app.ui.cart.CartSearchActivity;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class CartSearchListBoolConsumer implements BiConsumer {
    private final CartSearchActivity activity;

    private CartSearchListBoolConsumer(CartSearchActivity cartSearchActivity) {
        this.activity = cartSearchActivity;
    }

    public static BiConsumer create(CartSearchActivity cartSearchActivity) {
        return new CartSearchListBoolConsumer(cartSearchActivity);
    }

    @Override // io.reactivex.functions.BiConsumer
    public void accept(Object products, Object noMore) throws Exception {
        // Matches what ProductCartPresenter.handleSearchPage delivers, a non-null list and a flag
        // that is true exactly when that list is empty.
        this.activity.showSearchResult((List) products, (Boolean) noMore);
    }
}
