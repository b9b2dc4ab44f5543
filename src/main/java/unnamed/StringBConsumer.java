/*
 * Forwards each value of an RxJava stream to the presenter's setRegisterMobile, cast to a string.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class StringBConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private StringBConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new StringBConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-string value throws ClassCastException here, while null passes the cast unchanged.
		presenter.setRegisterMobile((String) object);
	}
}
