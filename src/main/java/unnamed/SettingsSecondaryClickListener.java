/*
 * Click listener holding one SettingsAdapter from create; each click passes the clicked view to
 * that adapter's checkUpgrade and does nothing else, keeping no state between clicks.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.settings.SettingsActivity;

public final class SettingsSecondaryClickListener implements View.OnClickListener {

  private final SettingsActivity.SettingsAdapter handler;

  private SettingsSecondaryClickListener(SettingsActivity.SettingsAdapter handler){
    super();
    this.handler = handler;
  }

  public static View.OnClickListener create(SettingsActivity.SettingsAdapter handler){
    return new SettingsSecondaryClickListener(handler);
  }

  @Override
  public void onClick(View v){
    handler.checkUpgrade(v);
  }
}
