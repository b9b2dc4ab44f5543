/*
 * Click listener that keeps a PaySuccessAdapter and, on each click, calls its onOpenHomeClick with
 * the clicked view. create is the only way to build one, since the constructor is private.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.success.PaySuccessFragment;

public final class PaySuccessAdapterHeaderClickListener implements View.OnClickListener {

    private final PaySuccessFragment.PaySuccessAdapter adapter;

    private PaySuccessAdapterHeaderClickListener(PaySuccessFragment.PaySuccessAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(PaySuccessFragment.PaySuccessAdapter adapter) {
        return new PaySuccessAdapterHeaderClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onOpenHomeClick(view);
    }
}
