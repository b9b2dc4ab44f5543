/*
 * Passes each emitted value, as an Integer, to the view model's onOrderSubmitted.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderSubmittedConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private OrderSubmittedConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new OrderSubmittedConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-Integer value fails this cast.
		presenter.onOrderSubmitted((Integer) object);
	}
}
