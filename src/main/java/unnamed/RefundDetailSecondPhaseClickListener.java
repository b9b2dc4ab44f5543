/*
 * Click listener that keeps the RefundPhaseInfo it was created with. On click it calls the
 * fragment's openTransferPictureDialog with that phase and the clicked view, so one instance
 * serves one phase only.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.RefundPhaseInfo;
import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

public final class RefundDetailSecondPhaseClickListener implements View.OnClickListener {
	private final RefundDetailFragment fragment;
	private final RefundPhaseInfo phaseInfo;

	private RefundDetailSecondPhaseClickListener(RefundDetailFragment fragment, RefundPhaseInfo phaseInfo) {
		this.fragment = fragment;
		this.phaseInfo = phaseInfo;
	}

	public static View.OnClickListener create(RefundDetailFragment fragment, RefundPhaseInfo phaseInfo) {
		return new RefundDetailSecondPhaseClickListener(fragment, phaseInfo);
	}

	@Override
	public void onClick(View source) {
		fragment.openTransferPictureDialog(phaseInfo, source);
	}
}
