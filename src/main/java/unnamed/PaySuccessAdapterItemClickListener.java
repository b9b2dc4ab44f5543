/*
 * Click listener holding a PaySuccessAdapter; each click forwards the view to onContactClick.
 * Construction goes through the static create factory, which returns it typed as a plain
 * View.OnClickListener.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;

public final class PaySuccessAdapterItemClickListener implements View.OnClickListener {

    private final PaySuccessFragment.PaySuccessAdapter adapter;

    private PaySuccessAdapterItemClickListener(PaySuccessFragment.PaySuccessAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(PaySuccessFragment.PaySuccessAdapter adapter) {
        return new PaySuccessAdapterItemClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onContactClick(view);
    }
}
