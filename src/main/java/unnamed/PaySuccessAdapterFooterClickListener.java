/*
 * Click listener bound to a PaySuccessAdapter. Every click passes the clicked view to the
 * adapter's onOpenOrderListClick, so the adapter keeps the handling logic and this class only
 * carries the reference.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;

public final class PaySuccessAdapterFooterClickListener implements View.OnClickListener {

    private final PaySuccessFragment.PaySuccessAdapter adapter;

    private PaySuccessAdapterFooterClickListener(PaySuccessFragment.PaySuccessAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(PaySuccessFragment.PaySuccessAdapter adapter) {
        return new PaySuccessAdapterFooterClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onOpenOrderListClick(view);
    }
}
