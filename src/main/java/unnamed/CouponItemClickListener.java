/*
 * Click listener for one coupon row: it keeps the adapter and the row position given at creation
 * and reports both, with the clicked view, to onCouponClicked.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.order.preview.OrderCouponDialogFragment;

public final class CouponItemClickListener implements View.OnClickListener {
  private final OrderCouponDialogFragment.CouponListAdapter adapter;

  private final int position;

  private CouponItemClickListener(OrderCouponDialogFragment.CouponListAdapter adapter, int position) {
    this.adapter = adapter;
    // The position is captured here, so a listener built for one row keeps reporting that position
    // even if the row later moves.
    this.position = position;
  }

  public static View.OnClickListener create(OrderCouponDialogFragment.CouponListAdapter adapter, int position) {
    return new CouponItemClickListener(adapter, position);
  }

  @Override
  public void onClick(View view) {
    adapter.onCouponClicked(position, view);
  }
}
