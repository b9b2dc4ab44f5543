/*
 * Runnable that dismisses the gift package dialog when run, so the dismissal can be handed to any
 * code that takes a Runnable.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.GiftPackageDialog;

public final class GiftPackageCloseRunnable implements Runnable {
  private final GiftPackageDialog dialog;

  private GiftPackageCloseRunnable(GiftPackageDialog dialog) {
    this.dialog = dialog;
  }

  public static Runnable of(GiftPackageDialog dialog) {
    return new GiftPackageCloseRunnable(dialog);
  }

  @Override
  public void run() {
    dialog.dismiss();
  }
}
