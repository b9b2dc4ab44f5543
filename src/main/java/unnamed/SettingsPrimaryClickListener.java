/*
 * Holds one SettingsAdapter fixed through create; a click does nothing but call that adapter's
 * logout with the view, and the listener keeps no state between clicks.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.settings.SettingsActivity;

/**
 * Click listener that forwards the clicked view to the adapter's logout.
 */
public final class SettingsPrimaryClickListener implements View.OnClickListener {

  private final SettingsActivity.SettingsAdapter handler;

  private SettingsPrimaryClickListener(SettingsActivity.SettingsAdapter handler){
    super();
    this.handler = handler;
  }

  public static View.OnClickListener create(SettingsActivity.SettingsAdapter handler){
    return new SettingsPrimaryClickListener(handler);
  }

  @Override
  public void onClick(View v){
    handler.logout(v);
  }
}
