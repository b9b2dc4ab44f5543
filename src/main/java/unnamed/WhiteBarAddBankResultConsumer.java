/*
 * Consumer for a WhiteBarAddBankFragment whose accept calls onBackImageClick with the emitted
 * value unchanged. create is the only way to obtain an instance.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarAddBankResultConsumer implements Consumer {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankResultConsumer(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankResultConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onBackImageClick(value);
    }
}
