/*
 * Relays a tap on a whole BaseQuickAdapter row to the invoice list fragment's onItemClick with the
 * adapter, the row view and its position. The child-click listener handles taps on views inside a
 * row instead.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class InvoiceListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final InVoiceListFragment fragment;

    private InvoiceListItemClickListener(InVoiceListFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnItemClickListener create(InVoiceListFragment fragment) {
        return new InvoiceListItemClickListener(fragment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemClick(adapter, view, position);
    }
}
