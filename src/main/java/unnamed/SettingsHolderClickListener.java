/*
 * Click listener for a settings row: the adapter and the row's SettingsViewHolder are fixed at
 * creation, and each click calls showClearCacheProgress with that holder and the clicked view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.settings.SettingsActivity;

public final class SettingsHolderClickListener implements View.OnClickListener {

  private final SettingsActivity.SettingsAdapter handler;
  private final SettingsViewHolder holder;

  private SettingsHolderClickListener(SettingsActivity.SettingsAdapter handler, SettingsViewHolder holder){
    super();
    this.handler = handler;
    this.holder = holder;
  }

  public static View.OnClickListener create(SettingsActivity.SettingsAdapter handler, SettingsViewHolder holder){
    return new SettingsHolderClickListener(handler, holder);
  }

  @Override
  public void onClick(View v){
    handler.showClearCacheProgress(holder, v);
  }
}
