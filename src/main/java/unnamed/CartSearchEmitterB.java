/*
 * Package-private ObservableOnSubscribe that runs ProductCartPresenter.emitSelectedProducts with
 * the subscriber's emitter at subscription time.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CartSearchEmitterB implements ObservableOnSubscribe {
    private final ProductCartPresenter presenter;

    private CartSearchEmitterB(ProductCartPresenter productCartPresenter) {
        this.presenter = productCartPresenter;
    }

    public static ObservableOnSubscribe create(ProductCartPresenter productCartPresenter) {
        return new CartSearchEmitterB(productCartPresenter);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // Called separately for each subscriber; an exception thrown here, such as the empty-cart
        // error, reaches the subscriber as an error.
        this.presenter.emitSelectedProducts(observableEmitter);
    }
}
