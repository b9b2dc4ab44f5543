/*
 * Dialog button listener that forwards the dialog and the pressed button id to onExitClicked of
 * the launch activity it was created with, for every press it receives.
 */
package unnamed;

import com.b2c1919.app.ui.launch.LaunchActivity;

public final class LaunchDialogCancelListener implements android.content.DialogInterface.OnClickListener {
  private final LaunchActivity activity;

  private LaunchDialogCancelListener(final LaunchActivity activity) {
    this.activity = activity;
  }

  public static android.content.DialogInterface.OnClickListener create(LaunchActivity activity) {
    return new LaunchDialogCancelListener(activity);
  }

  @Override
  public void onClick(android.content.DialogInterface dialog, int which) {
    activity.onExitClicked(dialog,which);
  }
}
