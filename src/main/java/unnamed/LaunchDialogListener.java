/*
 * Dialog button listener that forwards the dialog and the pressed button id to
 * onOpenSettingsClicked of the launch activity it was created with.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

public final class LaunchDialogListener implements android.content.DialogInterface.OnClickListener {
  private final LaunchActivity activity;

  private LaunchDialogListener(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static android.content.DialogInterface.OnClickListener create(LaunchActivity activity) {
    return new LaunchDialogListener(activity);
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    activity.onOpenSettingsClicked(dialog,which);
  }
}
