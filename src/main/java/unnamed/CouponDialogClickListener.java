/*
 * Turns a view click into a call to the coupon dialog fragment's onBackClicked, passing the
 * clicked view through unchanged.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.order.preview.OrderCouponDialogFragment;

public final class CouponDialogClickListener implements View.OnClickListener {
  private final OrderCouponDialogFragment fragment;

  private CouponDialogClickListener(OrderCouponDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns a new listener per call, bound to the given fragment.
   */
  public static View.OnClickListener create(OrderCouponDialogFragment fragment) {
    return new CouponDialogClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onBackClicked(view);
  }
}
