/*
 * RxJava consumer that fixes a text string at creation. For each emitted item it calls the
 * fragment's openConsultConversation with that text, then the uncast item.
 */
package unnamed;

import com.b2c1919.app.ui.order.refund.RefundDetailFragment;

import io.reactivex.functions.Consumer;

public final class RefundDetailTextConsumer implements Consumer {
	private final RefundDetailFragment fragment;
	private final String text;

	private RefundDetailTextConsumer(RefundDetailFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	public static Consumer create(RefundDetailFragment fragment, String text) {
		return new RefundDetailTextConsumer(fragment, text);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.openConsultConversation(text, object);
	}
}
