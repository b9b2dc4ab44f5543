/*
 * Consumer holding a WhiteBarAddBankFragment that forwards each emitted value, without a cast, to
 * onFrontImageClick. Exceptions from that method propagate out of accept.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarAddBankProgressConsumer implements Consumer {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankProgressConsumer(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankProgressConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onFrontImageClick(value);
    }
}
