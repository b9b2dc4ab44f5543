/*
 * ObservableOnSubscribe that, on each subscription, calls CartPresenter.selectAllEdit with a fixed
 * checked flag and the emitter.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class FlaggedLoadSubscriber implements ObservableOnSubscribe {
    private final CartPresenter presenter;
    private final boolean checked;

    private FlaggedLoadSubscriber(CartPresenter presenter, boolean checked) {
        this.presenter = presenter;
        this.checked = checked;
    }

    public static ObservableOnSubscribe create(CartPresenter presenter, boolean checked) {
        return new FlaggedLoadSubscriber(presenter, checked);
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) throws Exception {
        // The flag is captured once, so every subscriber to the same source applies the same
        // selection state.
        this.presenter.selectAllEdit(this.checked, observableEmitter);
    }
}
