/*
 * Casts each emitted value to Boolean and passes it to the view model's refreshCartCount; any
 * other type fails with a ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class BooleanAConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private BooleanAConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new BooleanAConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		presenter.refreshCartCount((Boolean) object);
	}
}
