/*
 * Package-private Consumer that wraps a caller's BiConsumer and routes each PageInfo from a
 * next-page request through ProductCartPresenter.handleNextPage.
 */
package unnamed;

import com.b2c1919.app.model.entity.PageInfo;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

final class CartSearchMoreConsumer implements Consumer {
    private final BiConsumer consumer;

    private CartSearchMoreConsumer(BiConsumer biConsumer) {
        this.consumer = biConsumer;
    }

    public static Consumer create(BiConsumer biConsumer) {
        return new CartSearchMoreConsumer(biConsumer);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // handleNextPage replaces a null item list with an empty one before calling the wrapped
        // BiConsumer with the items and their emptiness flag.
        ProductCartPresenter.handleNextPage(this.consumer, (PageInfo) obj);
    }
}
