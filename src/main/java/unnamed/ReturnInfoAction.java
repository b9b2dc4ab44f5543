/*
 * RxJava Action that calls the return info dialog fragment's onSubmitDone each time it runs. It
 * captures only the fragment and takes no input.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.ReturnInfoDialogFragment;

import io.reactivex.functions.Action;

public final class ReturnInfoAction implements Action {
	private final ReturnInfoDialogFragment fragment;

	private ReturnInfoAction(ReturnInfoDialogFragment fragment) {
		this.fragment = fragment;
	}

	public static Action create(ReturnInfoDialogFragment fragment) {
		return new ReturnInfoAction(fragment);
	}

	@Override
	public void run() throws Exception {
		fragment.onSubmitDone();
	}
}
