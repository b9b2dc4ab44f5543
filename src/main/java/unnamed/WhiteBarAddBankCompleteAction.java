/*
 * RxJava Action that calls the fragment's onAddBankSuccess each time it runs. It fits the
 * onSuccess argument of WhiteBarVerificationPresenter.submitCardInfo, which takes an Action.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

import io.reactivex.functions.Action;

public final class WhiteBarAddBankCompleteAction implements Action {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankCompleteAction(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankCompleteAction(fragment);
    }

    @Override
    public void run() throws Exception {
        this.fragment.onAddBankSuccess();
    }
}
