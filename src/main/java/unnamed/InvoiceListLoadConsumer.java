/*
 * Receives a pair of values from an RxJava BiConsumer callback, casts them to a List and a
 * Boolean, and passes them to the fragment's onLoadMoreSuccess. Values of the wrong type throw
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class InvoiceListLoadConsumer implements BiConsumer {
    private final InVoiceListFragment fragment;

    private InvoiceListLoadConsumer(InVoiceListFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer create(InVoiceListFragment fragment) {
        return new InvoiceListLoadConsumer(fragment);
    }

    @Override
    public void accept(Object list, Object flag) throws Exception {
        fragment.onLoadMoreSuccess((List) list, (Boolean) flag);
    }
}
