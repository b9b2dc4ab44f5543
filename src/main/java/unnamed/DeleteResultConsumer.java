/*
 * Second step of the favorites delete chain: receives the selected vendor ids emitted by
 * collectSelectedVendors and starts the delete request through requestDelete, passing on the
 * caller's completion callback.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class DeleteResultConsumer implements Consumer {
    private final FavoritesShopPresenter presenter;
    private final Consumer callback;

    private DeleteResultConsumer(FavoritesShopPresenter presenter,
                                 Consumer callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static Consumer create(FavoritesShopPresenter presenter, Consumer callback) {
        return new DeleteResultConsumer(presenter, callback);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Cast to List because the emitter upstream sends the ids list.
        presenter.requestDelete(callback, (List) o);
    }
}
