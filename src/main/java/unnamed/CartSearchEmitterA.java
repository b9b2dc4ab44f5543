/*
 * Package-private ObservableOnSubscribe that runs ProductCartPresenter.doRemoveEmptyItems with the
 * subscriber's emitter whenever the Observable built from it is subscribed.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CartSearchEmitterA implements ObservableOnSubscribe {
    private final ProductCartPresenter presenter;

    private CartSearchEmitterA(ProductCartPresenter productCartPresenter) {
        this.presenter = productCartPresenter;
    }

    public static ObservableOnSubscribe create(ProductCartPresenter productCartPresenter) {
        return new CartSearchEmitterA(productCartPresenter);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // Observable.create calls subscribe once per subscriber, so each subscription runs the
        // removal again; exceptions thrown here go to that subscriber's error path.
        this.presenter.doRemoveEmptyItems(observableEmitter);
    }
}
