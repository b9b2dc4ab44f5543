/*
 * Dialog button listener that passes both the clicked dialog and the which button code unchanged
 * to the captured fragment's onCancelDialog, leaving all interpretation of which to the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

public final class DrinkDetailDialogClickListener implements DialogInterface.OnClickListener {
  private final DetailDrinkFragment fragment;

  private DrinkDetailDialogClickListener(DetailDrinkFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(DetailDrinkFragment fragment) {
    return new DrinkDetailDialogClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onCancelDialog(dialog, which);
  }
}
