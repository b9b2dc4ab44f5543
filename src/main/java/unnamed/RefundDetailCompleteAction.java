/*
 * RxJava Action that calls the refund detail fragment's reload when run. It holds no data, so each
 * run reloads the same fragment.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

import io.reactivex.functions.Action;

public final class RefundDetailCompleteAction implements Action {
	private final RefundDetailFragment fragment;

	private RefundDetailCompleteAction(RefundDetailFragment fragment) {
		this.fragment = fragment;
	}

	public static Action create(RefundDetailFragment fragment) {
		return new RefundDetailCompleteAction(fragment);
	}

	@Override
	public void run() throws Exception {
		fragment.reload();
	}
}
