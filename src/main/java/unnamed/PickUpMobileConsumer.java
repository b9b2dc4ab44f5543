/*
 * Passes each emitted value, cast to String, to the view model's setPickUpMobile.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PickUpMobileConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private PickUpMobileConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new PickUpMobileConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-String value fails the cast.
		presenter.setPickUpMobile((String) object);
	}
}
