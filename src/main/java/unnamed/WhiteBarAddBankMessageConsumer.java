/*
 * Consumer that casts each emitted value to String and passes it to the fragment's showBackImage.
 * It matches the Consumer<String> parameter of WhiteBarVerificationPresenter.selectBackPicture.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarAddBankMessageConsumer implements Consumer {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankMessageConsumer(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankMessageConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.showBackImage((String) value);
    }
}
