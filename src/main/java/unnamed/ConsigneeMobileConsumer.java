/*
 * Forwards each emitted value, cast to String, to setConsigneeMobile on the view model bound at
 * creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ConsigneeMobileConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private ConsigneeMobileConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new ConsigneeMobileConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-String value fails the cast before the setter runs.
		presenter.setConsigneeMobile((String) object);
	}
}
