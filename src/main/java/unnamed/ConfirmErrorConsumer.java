/*
 * Forwards an RxJava error to OrderPresenter2.onConfirmError; each instance is bound to the one
 * presenter given at creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ConfirmErrorConsumer implements Consumer {

	private final OrderPresenter2 presenter;

	private ConfirmErrorConsumer(OrderPresenter2 presenter){
		this.presenter = presenter;
	}

	public static Consumer create(OrderPresenter2 presenter) {
		return new ConfirmErrorConsumer(presenter);
	}

	@Override
	public void accept(Object throwable) throws Exception {
		// The cast expects a Throwable, as when this is passed as an error handler; any other
		// value throws ClassCastException.
		presenter.onConfirmError((Throwable)throwable);
	}
}
