package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The flag is fixed at creation, so resubscribing repeats selectAllEdit with that same value
 * rather than any later one.
 */
final class FlaggedLoadSubscriber implements ObservableOnSubscribe {
    private final CartPresenter arg$1;
    private final boolean arg$2;

    private FlaggedLoadSubscriber(CartPresenter cartPresenter, boolean z) {
        this.arg$1 = cartPresenter;
        this.arg$2 = z;
    }

    public static ObservableOnSubscribe lambdaFactory$(CartPresenter cartPresenter, boolean z) {
        return new FlaggedLoadSubscriber(cartPresenter, z);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        this.arg$1.selectAllEdit(this.arg$2, observableEmitter);
    }
}
