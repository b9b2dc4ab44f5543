/*
 * RxJava Action whose run calls onDataLoaded on the LogisticsDetailActivity captured by create.
 * Any exception from that call propagates out of run.
 */
package unnamed;

import com.b2c1919.app.ui.drink.order.detail.LogisticsDetailActivity;

import io.reactivex.functions.Action;

public final class LogisticsDetailAction implements Action {
  private final LogisticsDetailActivity target;

  private LogisticsDetailAction(LogisticsDetailActivity target) {
    this.target = target;
  }

  @Override
  public void run() throws Exception {
    target.onDataLoaded();
  }

  public static Action create(LogisticsDetailActivity target) {
    return new LogisticsDetailAction(target);
  }
}
