/*
 * ObservableOnSubscribe that, when subscribed, calls CartPresenter.selectTypeProducts with a
 * captured cart type, checked flag and the emitter.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class NamedFlaggedSubscriber implements ObservableOnSubscribe {
    private final CartPresenter presenter;
    private final String cartType;
    private final boolean checked;

    private NamedFlaggedSubscriber(CartPresenter presenter, String cartType, boolean checked) {
        this.presenter = presenter;
        this.cartType = cartType;
        this.checked = checked;
    }

    public static ObservableOnSubscribe create(CartPresenter presenter, String cartType, boolean checked) {
        return new NamedFlaggedSubscriber(presenter, cartType, checked);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // The factory takes the type before the flag, the reverse of FlaggedListFunction, so check
        // the argument order when creating one.
        this.presenter.selectTypeProducts(this.cartType, this.checked, observableEmitter);
    }
}
