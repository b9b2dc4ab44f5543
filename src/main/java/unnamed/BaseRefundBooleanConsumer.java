/*
 * RxJava consumer that passes each emitted Boolean to the fragment's onPermissionResult, and the
 * static factory is the only way to build one.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.BaseRefundFragment;

import io.reactivex.functions.Consumer;

public final class BaseRefundBooleanConsumer implements Consumer {
	private final BaseRefundFragment fragment;
	private BaseRefundBooleanConsumer(BaseRefundFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(BaseRefundFragment fragment) {
		return new BaseRefundBooleanConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		// The cast throws ClassCastException if anything other than a Boolean is emitted.
		fragment.onPermissionResult((Boolean) object);
	}
}
