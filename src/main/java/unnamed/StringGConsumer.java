/*
 * Forwards each value of an RxJava stream to the presenter's setInvoiceTitle, cast to a string.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class StringGConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private StringGConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new StringGConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-string value throws ClassCastException here, while null passes the cast unchanged.
		presenter.setInvoiceTitle((String) object);
	}
}
