/*
 * Dialog button listener bound to one SecKillActivity; any button click forwards both the
 * DialogInterface and the which code unchanged to onDialogDismissed, so one instance can serve
 * every button of a dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.seckill.SecKillActivity;

public final class SecKillDialogClickListener implements DialogInterface.OnClickListener {

  private final SecKillActivity activity;

  private SecKillDialogClickListener(SecKillActivity activity){
    super();
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(SecKillActivity activity){
    return new SecKillDialogClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which){
    this.activity.onDialogDismissed(dialog, which);
  }
}
