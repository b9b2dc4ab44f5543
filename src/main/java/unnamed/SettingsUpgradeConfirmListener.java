/*
 * Dialog listener that keeps one UpgradeInfo with its activity; any click forwards that info, the
 * dialog and the which code to openUpgradeUrl, the counterpart of SettingsUpgradeCancelListener,
 * which calls dismissAndOpenUpgradeUrl instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.model.entity.UpgradeInfo;
import com.b2c1919.app.ui.settings.SettingsActivity;

public final class SettingsUpgradeConfirmListener implements DialogInterface.OnClickListener {

  private final SettingsActivity activity;
  private final UpgradeInfo info;

  private SettingsUpgradeConfirmListener(SettingsActivity activity, UpgradeInfo info){
    super();
    this.activity = activity;
    this.info = info;
  }

  public static DialogInterface.OnClickListener create(SettingsActivity activity, UpgradeInfo info){
    return new SettingsUpgradeConfirmListener(activity, info);
  }

  @Override
  public void onClick(DialogInterface dialog, int which){
    activity.openUpgradeUrl(info, dialog, which);
  }
}
