/*
 * Click listener that binds one RefundPhaseInfo at creation and, on click, calls the fragment's
 * openReturnInfoDialog with that phase and the clicked view. The second- and third-phase listeners
 * differ only in which fragment method they call.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.RefundPhaseInfo;
import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

public final class RefundDetailFirstPhaseClickListener implements View.OnClickListener {
	private final RefundDetailFragment fragment;
	private final RefundPhaseInfo phaseInfo;

	private RefundDetailFirstPhaseClickListener(RefundDetailFragment fragment, RefundPhaseInfo phaseInfo) {
		this.fragment = fragment;
		this.phaseInfo = phaseInfo;
	}

	public static View.OnClickListener create(RefundDetailFragment fragment, RefundPhaseInfo phaseInfo) {
		return new RefundDetailFirstPhaseClickListener(fragment, phaseInfo);
	}

	@Override
	public void onClick(View source) {
		fragment.openReturnInfoDialog(phaseInfo, source);
	}
}
