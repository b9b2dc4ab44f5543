/*
 * Click listener that forwards a view click to the fragment's onDrinkClick, passing the clicked
 * view unchanged.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.coupon.fragment.CouponDetailFragment;

public final class CouponDetailThirdClickListener implements View.OnClickListener {
  /**
   * Set once at construction; every click goes to this fragment.
   */
  private final CouponDetailFragment fragment;

  private CouponDetailThirdClickListener(CouponDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(CouponDetailFragment fragment) {
    return new CouponDetailThirdClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onDrinkClick(view);
  }
}
