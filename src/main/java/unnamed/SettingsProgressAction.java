/*
 * Rx Action capturing the adapter, a view, a settings row holder and a ProgressDialog; when run it
 * passes the last three to the adapter's onClearCacheFinished, fitting the complete Action that
 * SettingsViewModel.clearCache accepts.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.settings.SettingsActivity;

import io.reactivex.functions.Action;

public final class SettingsProgressAction implements Action {

  private final SettingsActivity.SettingsAdapter handler;
  private final View view;
  private final SettingsViewHolder holder;
  private final ProgressDialog dialog;

  private SettingsProgressAction(SettingsActivity.SettingsAdapter handler, View view, SettingsViewHolder holder, ProgressDialog dialog){
    super();
    this.handler = handler;
    this.view = view;
    this.holder = holder;
    this.dialog = dialog;
  }

  public static Action create(SettingsActivity.SettingsAdapter handler, View view, SettingsViewHolder holder, ProgressDialog dialog){
    return new SettingsProgressAction(handler, view, holder, dialog);
  }

  @Override
  public void run() throws Exception{
    // Argument order view, holder, dialog matches SettingsProgressRunnable, which carries the same
    // four values.
    handler.onClearCacheFinished(view, holder, dialog);
  }
}
