/*
 * Dialog click listener bound at creation to one NewCartFragment; each click forwards the dialog
 * and the clicked button id to that fragment's onDialogClick, with no logic of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.cart.NewCartFragment;

public final class CartDialogClickListener3 implements DialogInterface.OnClickListener {
  private final NewCartFragment fragment;

  private CartDialogClickListener3(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static DialogInterface.OnClickListener create(NewCartFragment fragment) {
    return new CartDialogClickListener3(fragment);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onDialogClick(dialog, which);
  }
}
