/*
 * Rx Action tied to one SecKillActivity; when run it calls that activity's hideProgress, which
 * fits the complete Action that SecKillViewModel.loadSecKill accepts.
 */
package unnamed;

import com.b2c1919.app.ui.seckill.SecKillActivity;

import io.reactivex.functions.Action;

public final class SecKillCompleteAction implements Action {

  private final SecKillActivity activity;

  private SecKillCompleteAction(SecKillActivity activity){
    super();
    this.activity = activity;
  }

  public static Action create(SecKillActivity activity){
    return new SecKillCompleteAction(activity);
  }

  @Override
  public void run() throws Exception{
    this.activity.hideProgress();
  }
}
