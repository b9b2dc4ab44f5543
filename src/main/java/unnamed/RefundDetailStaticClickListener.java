/*
 * Stateless click listener shared as a single instance through getInstance. Every click goes to
 * the fragment's static onNoOpClick with the clicked view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

public final class RefundDetailStaticClickListener implements View.OnClickListener {

	private static final RefundDetailStaticClickListener INSTANCE = new RefundDetailStaticClickListener();

	private RefundDetailStaticClickListener() {
	}

	public static View.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(View source) {
		RefundDetailFragment.onNoOpClick(source);
	}
}
