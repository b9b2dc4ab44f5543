/*
 * Runs the cancel, delete, delete-return and confirm-receipt requests for one order, whose id is
 * fixed at construction. Each request pairs a shared result consumer, which throws
 * HttpErrorException on a non-ok response, with an error consumer bound to this presenter that
 * routes back to the matching on...Error method. Each error method pushes the converted error into
 * the BehaviorSubject handed in by the host before calling throwError. The subject replays its
 * latest value, so an observer that subscribes later still sees the last failure.
 */
package unnamed;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.RestErrorInfo;

import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

public class OrderPresenter2 extends BasePresenter {

	private long orderId;
	private BehaviorSubject<RestErrorInfo> errorSubject;

	public OrderPresenter2(Object host, long orderId, BehaviorSubject<RestErrorInfo> errorSubject) {
		super(host);
		this.orderId = orderId;
		this.errorSubject = errorSubject;
	}

	public void cancelOrder(Action callback) {
		submitRequest(OrderModel.cancelOrder(orderId),
				CancelResultConsumer.getInstance(),
				CancelErrorConsumer.create(this),
				callback);
	}

	void onCancelError(Throwable e) throws Exception {
		// The error is published before throwError, so it is already sent even when throwError
		// ends by throwing.
		errorSubject.onNext(getError(e));
		throwError(e);
	}

	public void deleteOrder(Action callback) {
		submitRequest(OrderModel.deleteOrder(orderId),
				DeleteResultConsumer3.getInstance(),
				DeleteErrorConsumer.create(this),
				callback);
	}

	void onDeleteError(Throwable e) throws Exception {
		errorSubject.onNext(getError(e));
		throwError(e);
	}

	/**
	 * Works on the given return number instead of the stored orderId.
	 */
	public void deleteReturnOrder(Action callback, String returnNo) {
		submitRequest(OrderModel.deleteReturnOrder(returnNo),
				DeleteReturnResultConsumer.getInstance(),
				DeleteReturnErrorConsumer.create(this),
				callback);
	}

	void onDeleteReturnError(Throwable e) throws Exception {
		errorSubject.onNext(getError(e));
		throwError(e);
	}

	public void confirmReceipt(Action callback) {
		submitRequest(OrderModel.confirmReceipt(orderId),
				ConfirmResultConsumer.getInstance(),
				ConfirmErrorConsumer.create(this),
				callback);
	}

	void onConfirmError(Throwable e) throws Exception {
		errorSubject.onNext(getError(e));
		throwError(e);
	}
}
