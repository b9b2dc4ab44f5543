/*
 * Button listener for the coupon detail screen's error dialog that sends every press to the
 * fragment, so the fragment decides what each button does.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.coupon.fragment.CouponDetailFragment;

/**
 * Passes the dialog and the pressed button index unchanged to onErrorDialogClick.
 */
public final class CouponDetailDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Set once at construction and kept for the listener's lifetime.
   */
  private final CouponDetailFragment fragment;

  private CouponDetailDialogClickListener(CouponDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener of(CouponDetailFragment fragment) {
    return new CouponDetailDialogClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onErrorDialogClick(dialog, which);
  }
}
