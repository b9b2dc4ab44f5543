/*
 * Forwards each value of an RxJava stream to the presenter's setTaxPayerNumber, cast to a string.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class StringFConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private StringFConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new StringFConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-string value throws ClassCastException here, while null passes the cast unchanged.
		presenter.setTaxPayerNumber((String) object);
	}
}
