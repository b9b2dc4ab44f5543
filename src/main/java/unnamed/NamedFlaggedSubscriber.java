package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The string and flag are fixed per instance. The call order is string, flag, emitter, unlike the
 * list functions, which take the flag first.
 */
final class NamedFlaggedSubscriber implements ObservableOnSubscribe {
    private final CartPresenter arg$1;
    private final String arg$2;
    private final boolean arg$3;

    private NamedFlaggedSubscriber(CartPresenter cartPresenter, String str, boolean z) {
        this.arg$1 = cartPresenter;
        this.arg$2 = str;
        this.arg$3 = z;
    }

    public static ObservableOnSubscribe lambdaFactory$(CartPresenter cartPresenter, String str, boolean z) {
        return new NamedFlaggedSubscriber(cartPresenter, str, z);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        this.arg$1.selectTypeProducts(this.arg$2, this.arg$3, observableEmitter);
    }
}
