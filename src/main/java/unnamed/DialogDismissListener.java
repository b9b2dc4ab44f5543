/*
 * Single shared, stateless DialogInterface.OnClickListener that forwards every button click, with
 * its dialog and button index, to the static BaseFragment.onDismissDialogClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.base.BaseFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  private static final DialogDismissListener INSTANCE = new DialogDismissListener();

  private DialogDismissListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    BaseFragment.onDismissDialogClick(dialog, which);
  }
}
