/*
 * ObservableOnSubscribe that, on each subscription, passes the emitter to
 * CartPresenter.collectSelectedProducts. That method then drives the emissions.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class EmitterSubscriber implements ObservableOnSubscribe {
    private final CartPresenter presenter;

    private EmitterSubscriber(CartPresenter cartPresenter) {
        this.presenter = cartPresenter;
    }

    public static ObservableOnSubscribe create(CartPresenter cartPresenter) {
        return new EmitterSubscriber(cartPresenter);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // RxJava invokes this once per subscriber, so each subscription repeats the collection.
        this.presenter.collectSelectedProducts(observableEmitter);
    }
}
