/*
 * Runnable carrying the adapter, view, row holder and ProgressDialog; run calls the adapter's
 * clearCache with the last three, so the clearing step can be posted or delayed with the dialog
 * reference kept.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.settings.SettingsActivity;

public final class SettingsProgressRunnable implements Runnable {

  private final SettingsActivity.SettingsAdapter handler;
  private final View view;
  private final SettingsViewHolder holder;
  private final ProgressDialog dialog;

  private SettingsProgressRunnable(SettingsActivity.SettingsAdapter handler, View view, SettingsViewHolder holder, ProgressDialog dialog){
    super();
    this.handler = handler;
    this.view = view;
    this.holder = holder;
    this.dialog = dialog;
  }

  public static Runnable create(SettingsActivity.SettingsAdapter handler, View view, SettingsViewHolder holder, ProgressDialog dialog){
    return new SettingsProgressRunnable(handler, view, holder, dialog);
  }

  @Override
  public void run(){
    // SettingsProgressAction holds the same four values but calls onClearCacheFinished instead.
    handler.clearCache(view, holder, dialog);
  }
}
