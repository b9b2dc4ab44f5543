/*
 * Click listener that captures a fragment and a Context when it is created, then on each click
 * passes that Context and the clicked view to the fragment's onAddImageClick.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.b2c1919.app.ui.order.refund.BaseRefundFragment;

public final class BaseRefundClickListener implements View.OnClickListener {
	private final BaseRefundFragment fragment;
	/**
	 * Fixed at creation, so every click reuses this same Context.
	 */
	private final Context context;
	private BaseRefundClickListener(BaseRefundFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	public static View.OnClickListener create(BaseRefundFragment fragment, Context context) {
		return new BaseRefundClickListener(fragment, context);
	}

	@Override
	public void onClick(View source) {
		fragment.onAddImageClick(context, source);
	}
}
