/*
 * A shared, stateless DialogInterface click listener that passes the dialog and the which value of
 * the click to the static DetailShopFragment.dismissDialog. getInstance always returns the same
 * object.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.product.DetailShopFragment;

public final class DetailShopDismissListener implements DialogInterface.OnClickListener {
  private static final DetailShopDismissListener INSTANCE = new DetailShopDismissListener();

  private DetailShopDismissListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    DetailShopFragment.dismissDialog(dialog, which);
  }
}
