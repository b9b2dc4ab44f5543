/*
 * Forwards each value of an RxJava stream to the presenter's setConsigneeName, cast to a string.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class StringKConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private StringKConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new StringKConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-string value throws ClassCastException here, while null passes the cast unchanged.
		presenter.setConsigneeName((String) object);
	}
}
