/*
 * ObservableOnSubscribe whose subscribe step gives the emitter to
 * CartPresenter.collectBatchDelInfo. That method then controls what is emitted and when the stream
 * ends.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CartLoadSubscriber implements ObservableOnSubscribe {
    private final CartPresenter presenter;

    private CartLoadSubscriber(CartPresenter cartPresenter) {
        this.presenter = cartPresenter;
    }

    public static ObservableOnSubscribe create(CartPresenter cartPresenter) {
        return new CartLoadSubscriber(cartPresenter);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // This runs once for each subscriber, so every subscription starts its own collection
        // pass.
        this.presenter.collectBatchDelInfo(observableEmitter);
    }
}
