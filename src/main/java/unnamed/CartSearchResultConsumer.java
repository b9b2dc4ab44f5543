/*
 * Package-private Consumer that wraps a caller's BiConsumer and passes each first-page PageInfo
 * through ProductCartPresenter.handleSearchPage.
 */
package unnamed;

import com.b2c1919.app.model.entity.PageInfo;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

final class CartSearchResultConsumer implements Consumer {
    private final BiConsumer consumer;

    private CartSearchResultConsumer(BiConsumer biConsumer) {
        this.consumer = biConsumer;
    }

    public static Consumer create(BiConsumer biConsumer) {
        return new CartSearchResultConsumer(biConsumer);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // handleSearchPage puts an empty list in place of null items, so the wrapped BiConsumer
        // never receives a null list.
        ProductCartPresenter.handleSearchPage(this.consumer, (PageInfo) obj);
    }
}
