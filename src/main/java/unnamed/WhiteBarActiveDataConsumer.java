/*
 * Consumer for a WhiteBarActiveDialogFragment that forwards each emitted value, uncast, to
 * onVerificationClick, so whatever type the stream emits reaches the fragment unchanged.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarActiveDialogFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarActiveDataConsumer implements Consumer {

    private final WhiteBarActiveDialogFragment fragment;

    private WhiteBarActiveDataConsumer(WhiteBarActiveDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(WhiteBarActiveDialogFragment fragment) {
        return new WhiteBarActiveDataConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onVerificationClick(value);
    }
}
