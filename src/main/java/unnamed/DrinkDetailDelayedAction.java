package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment$1;

import io.reactivex.functions.Action;

/**
 * Lets an RxJava Action run the wrapped task. Any exception from task.run propagates to the
 * caller.
 */
public final class DrinkDetailDelayedAction implements Action {
  private final DetailDrinkFragment$1 task;

  private DrinkDetailDelayedAction(DetailDrinkFragment$1 task) {
    this.task = task;
  }

  public static Action create(DetailDrinkFragment$1 task) {
    return new DrinkDetailDelayedAction(task);
  }

  @Override
  public void run() throws Exception {
    task.run();
  }
}
