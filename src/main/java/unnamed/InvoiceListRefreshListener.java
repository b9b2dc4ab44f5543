/*
 * Connects a SwipeRefreshLayout pull gesture to the fragment's refresh method. The layout calls
 * onRefresh on each pull, and this class forwards that call with no arguments.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;

public final class InvoiceListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final InVoiceListFragment fragment;

    private InvoiceListRefreshListener(InVoiceListFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(InVoiceListFragment fragment) {
        return new InvoiceListRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
