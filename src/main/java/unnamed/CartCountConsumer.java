package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes each emitted Boolean to refreshCartCount; other types throw ClassCastException at the
 * cast.
 */
final class CartCountConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private CartCountConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new CartCountConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		presenter.refreshCartCount((Boolean) object);
	}
}
