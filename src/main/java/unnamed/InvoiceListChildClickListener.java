/*
 * Relays clicks on child views inside a BaseQuickAdapter row to the invoice list fragment's
 * onItemChildClick. It passes the adapter, the clicked view and the row position unchanged, so the
 * fragment alone decides what each child view does.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class InvoiceListChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final InVoiceListFragment fragment;

    private InvoiceListChildClickListener(InVoiceListFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(InVoiceListFragment fragment) {
        return new InvoiceListChildClickListener(fragment);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemChildClick(adapter, view, position);
    }
}
