/*
 * Click listener that forwards a view click to the fragment's onHomeButtonClick, passing the
 * clicked view unchanged.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.coupon.fragment.CouponDetailFragment;

public final class CouponDetailSecondClickListener implements View.OnClickListener {
  /**
   * Set once at construction; every click goes to this fragment.
   */
  private final CouponDetailFragment fragment;

  private CouponDetailSecondClickListener(CouponDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(CouponDetailFragment fragment) {
    return new CouponDetailSecondClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onHomeButtonClick(view);
  }
}
