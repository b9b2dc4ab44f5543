/*
 * Forwards an RxJava error to OrderPresenter2.onDeleteReturnError; each instance is bound to the
 * one presenter given at creation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DeleteReturnErrorConsumer implements Consumer {

	private final OrderPresenter2 presenter;

	private DeleteReturnErrorConsumer(OrderPresenter2 presenter){
		this.presenter = presenter;
	}

	public static Consumer create(OrderPresenter2 presenter) {
		return new DeleteReturnErrorConsumer(presenter);
	}

	@Override
	public void accept(Object throwable) throws Exception {
		// The cast expects a Throwable, as when this is passed as an error handler; any other
		// value throws ClassCastException.
		presenter.onDeleteReturnError((Throwable)throwable);
	}
}
