/*
 * Forwards each click, with the clicked view, to PaymentShippingActivity.onSubmitClick on the one
 * activity captured by create; the private constructor leaves create as the only way to build it.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.order.preview.PaymentShippingActivity;

public final class PaymentShippingClickListener implements View.OnClickListener {
	private final PaymentShippingActivity activity;


	private PaymentShippingClickListener(PaymentShippingActivity activity) {
		this.activity = activity;
	}


	public static View.OnClickListener create(PaymentShippingActivity activity) {
		return new PaymentShippingClickListener(activity);
	}


	@Override
	public void onClick(View view) {
		activity.onSubmitClick(view);
	}


}
