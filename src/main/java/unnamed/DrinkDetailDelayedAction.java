/*
 * Action that holds an AddCountListener rather than the fragment itself; running it calls that
 * listener's playAddAnimation, so whatever implements the listener decides what happens.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Action;

public final class DrinkDetailDelayedAction implements Action {
  private final DetailDrinkFragment.AddCountListener task;

  private DrinkDetailDelayedAction(DetailDrinkFragment.AddCountListener task) {
    this.task = task;
  }

  public static Action create(DetailDrinkFragment.AddCountListener task) {
    return new DrinkDetailDelayedAction(task);
  }

  @Override
  public void run() throws Exception {
    task.playAddAnimation();
  }
}
