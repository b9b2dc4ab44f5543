/*
 * Consumer that casts each emitted value to String and shows it through the fragment's
 * showFrontImage. It matches the String consumer that
 * WhiteBarVerificationPresenter.selectFrontPicture takes.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarAddBankFrontImageConsumer implements Consumer {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankFrontImageConsumer(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankFrontImageConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.showFrontImage((String) value);
    }
}
