/*
 * Forwards each value of an RxJava stream to the presenter's setDetailAddress, cast to a string.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class StringIConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private StringIConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new StringIConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-string value throws ClassCastException here, while null passes the cast unchanged.
		presenter.setDetailAddress((String) object);
	}
}
