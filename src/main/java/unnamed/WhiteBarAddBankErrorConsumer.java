/*
 * Consumer bound to a WhiteBarAddBankFragment. Each accepted value, left as Object, is passed to
 * the fragment's onSelectBankClick, and any exception from that call propagates out of accept.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarAddBankErrorConsumer implements Consumer {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankErrorConsumer(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankErrorConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onSelectBankClick(value);
    }
}
