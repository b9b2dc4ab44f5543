/*
 * Runnable that dismisses the gift package dialog when run, doing exactly what
 * GiftPackageCloseRunnable does.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.GiftPackageDialog;

public final class GiftPackageDismissRunnable implements Runnable {
  private final GiftPackageDialog dialog;

  private GiftPackageDismissRunnable(GiftPackageDialog dialog) {
    this.dialog = dialog;
  }

  public static Runnable of(GiftPackageDialog dialog) {
    return new GiftPackageDismissRunnable(dialog);
  }

  @Override
  public void run() {
    dialog.dismiss();
  }
}
