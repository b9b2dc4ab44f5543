/*
 * Stateless dialog click listener shared through one eagerly built singleton; each click passes
 * the dialog and the button id straight to the static NewCartFragment.onDialogCancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.cart.NewCartFragment;

public final class CartDialogCancelListener implements DialogInterface.OnClickListener {
  private static final CartDialogCancelListener INSTANCE = new CartDialogCancelListener();

  private CartDialogCancelListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    NewCartFragment.onDialogCancel(dialog, which);
  }
}
