/*
 * Android dialog click listener built by create around one fragment. Each click passes the
 * DialogInterface and the clicked button's identifier, exactly as Android supplies them, to the
 * fragment's onErrorDialogFinish.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

public final class CategoryNegativeClickListener implements DialogInterface.OnClickListener {
  private final DrinkCategoryFragment fragment;

  private CategoryNegativeClickListener(DrinkCategoryFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(DrinkCategoryFragment fragment) {
    return new CategoryNegativeClickListener(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onErrorDialogFinish(dialog, which);
  }
}
