/*
 * Passes each item emitted by an RxJava stream to the fragment's onClearSelection without casting
 * it, so the fragment reacts every time the source emits, whatever the item's type.
 */
package unnamed;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;

import io.reactivex.functions.Consumer;

public final class InvoiceListConsumer implements Consumer {
    private final InVoiceListFragment fragment;

    private InvoiceListConsumer(InVoiceListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(InVoiceListFragment fragment) {
        return new InvoiceListConsumer(fragment);
    }

    @Override
    public void accept(Object event) throws Exception {
        fragment.onClearSelection(event);
    }
}
