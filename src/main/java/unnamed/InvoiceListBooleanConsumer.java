/*
 * Receives a value from an RxJava stream, casts it to Boolean and hands it to the fragment's
 * onSaveDone. A value of any other type fails the cast, and accept throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;

import io.reactivex.functions.Consumer;

public final class InvoiceListBooleanConsumer implements Consumer {
    private final InVoiceListFragment fragment;

    private InvoiceListBooleanConsumer(InVoiceListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(InVoiceListFragment fragment) {
        return new InvoiceListBooleanConsumer(fragment);
    }

    @Override
    public void accept(Object result) throws Exception {
        fragment.onSaveDone((Boolean) result);
    }
}
