/*
 * Consumer that casts each emitted value to Boolean and hands it to the fragment's
 * setSubmitEnabled. Its input matches what WhiteBarVerificationPresenter.getValiditySubject emits.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarAddBankValidConsumer implements Consumer {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankValidConsumer(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankValidConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.setSubmitEnabled((Boolean) value);
    }
}
