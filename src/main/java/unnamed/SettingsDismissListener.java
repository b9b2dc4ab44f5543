/*
 * Single shared, stateless dialog listener; every click forwards the dialog and button code to the
 * static SettingsActivity.dismissDialog, so any dialog may reuse the same instance.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.settings.SettingsActivity;

public final class SettingsDismissListener implements DialogInterface.OnClickListener {

  private static final SettingsDismissListener instance = new SettingsDismissListener();

  private SettingsDismissListener(){
    super();
  }

  public static DialogInterface.OnClickListener getInstance(){
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which){
    SettingsActivity.dismissDialog(dialog, which);
  }
}
