/*
 * Has the same shape as the load-more consumer: it casts the pair to a List and a Boolean. It
 * routes them to onRefreshSuccess instead, so refresh and load-more results reach separate
 * fragment methods.
 */
package unnamed;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public final class InvoiceListPageConsumer implements BiConsumer {
    private final InVoiceListFragment fragment;

    private InvoiceListPageConsumer(InVoiceListFragment fragment) {
        this.fragment = fragment;
    }

    public static BiConsumer create(InVoiceListFragment fragment) {
        return new InvoiceListPageConsumer(fragment);
    }

    @Override
    public void accept(Object list, Object flag) throws Exception {
        fragment.onRefreshSuccess((List) list, (Boolean) flag);
    }
}
