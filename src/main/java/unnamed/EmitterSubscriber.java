package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Each subscription calls collectSelectedProducts again with a new emitter. Nothing is cached
 * between subscribers here.
 */
final class EmitterSubscriber implements ObservableOnSubscribe {
    private final CartPresenter arg$1;

    private EmitterSubscriber(CartPresenter cartPresenter) {
        this.arg$1 = cartPresenter;
    }

    public static ObservableOnSubscribe lambdaFactory$(CartPresenter cartPresenter) {
        return new EmitterSubscriber(cartPresenter);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        this.arg$1.collectSelectedProducts(observableEmitter);
    }
}
