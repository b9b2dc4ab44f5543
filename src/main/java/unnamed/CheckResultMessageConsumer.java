/*
 * RxJava consumer that fixes a number string and an order detail when it is created. For each
 * emitted item it calls the dialog fragment's openConversation with those two values, then the
 * item itself.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.ui.order.refund.CheckResultDialogFragment;

import io.reactivex.functions.Consumer;

public final class CheckResultMessageConsumer implements Consumer {
	private final CheckResultDialogFragment fragment;
	/**
	 * Never reassigned, so every emission reuses the same number and order detail.
	 */
	private final String number;
	private final OrderDetailInfo orderDetail;

	private CheckResultMessageConsumer(CheckResultDialogFragment fragment, String number, OrderDetailInfo orderDetail) {
		this.fragment = fragment;
		this.number = number;
		this.orderDetail = orderDetail;
	}

	public static Consumer create(CheckResultDialogFragment fragment, String number, OrderDetailInfo orderDetail) {
		return new CheckResultMessageConsumer(fragment, number, orderDetail);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.openConversation(number, orderDetail, object);
	}
}
