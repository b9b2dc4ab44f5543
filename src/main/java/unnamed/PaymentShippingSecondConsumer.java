/*
 * Passes each emitted id to PaymentShippingActivity.onPaymentChecked on the activity captured by
 * create; a value that is not an Integer makes the cast throw ClassCastException before the
 * activity is called.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.preview.PaymentShippingActivity;

import io.reactivex.functions.Consumer;

public final class PaymentShippingSecondConsumer implements Consumer {
	private final PaymentShippingActivity activity;


	private PaymentShippingSecondConsumer(PaymentShippingActivity activity) {
		this.activity = activity;
	}


	public static Consumer create(PaymentShippingActivity activity) {
		return new PaymentShippingSecondConsumer(activity);
	}


	@Override
	public void accept(Object arg) throws Exception {
		Integer id = (Integer) arg;
		activity.onPaymentChecked(id);
	}


}
