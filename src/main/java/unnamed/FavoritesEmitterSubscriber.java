/*
 * Source of the deleteSelected chain: when subscribed, it lets the presenter read the current
 * selection and push either the vendor ids or an error into the emitter.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class FavoritesEmitterSubscriber implements ObservableOnSubscribe {
    private final FavoritesShopPresenter presenter;

    private FavoritesEmitterSubscriber(FavoritesShopPresenter presenter) {
        this.presenter = presenter;
    }

    public static ObservableOnSubscribe create(FavoritesShopPresenter presenter) {
        return new FavoritesEmitterSubscriber(presenter);
    }

    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        // Runs at each subscription, so the selection is read then, not when the Observable is
        // built.
        presenter.collectSelectedVendors(e);
    }
}
