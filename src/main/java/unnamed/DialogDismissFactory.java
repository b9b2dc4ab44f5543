/*
 * Click listener that holds one dialog and, on each click, passes that dialog and the clicked view
 * to the activity's static dismissDialog, so no activity instance is kept.
 */
package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.b2c1919.app.ui.pwd.PasswordFindActivity;

public final class DialogDismissFactory implements View.OnClickListener {
  private final AlertDialog dialog;

  private DialogDismissFactory(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(AlertDialog dialog) {
    return new DialogDismissFactory(dialog);
  }

  @Override
  public void onClick(View view) {
    PasswordFindActivity.dismissDialog(dialog, view);
  }
}
