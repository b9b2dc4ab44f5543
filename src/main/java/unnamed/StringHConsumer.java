/*
 * Forwards each value of an RxJava stream to the presenter's setRemark, cast to a string.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class StringHConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private StringHConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new StringHConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// A non-string value throws ClassCastException here, while null passes the cast unchanged.
		presenter.setRemark((String) object);
	}
}
