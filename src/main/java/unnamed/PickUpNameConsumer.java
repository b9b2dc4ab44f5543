/*
 * Passes each emitted value, cast to String, to the view model's setPickUpName.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PickUpNameConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private PickUpNameConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new PickUpNameConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-String value fails the cast.
		presenter.setPickUpName((String) object);
	}
}
