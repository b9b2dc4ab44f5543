/*
 * Turns a view click into a call to the fragment's onBackClick with the clicked view. The fragment
 * reference is kept for as long as the listener lives.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.invoice.InVoiceListFragment;

public final class InvoiceListClickListener implements View.OnClickListener {
    private final InVoiceListFragment fragment;

    private InvoiceListClickListener(InVoiceListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(InVoiceListFragment fragment) {
        return new InvoiceListClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
