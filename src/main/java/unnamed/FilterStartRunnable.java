/*
 * Runnable that calls BaseFilterFragment.dimBackground on the captured fragment each time it runs.
 * create is the only way to build one.
 */
package unnamed;

import com.b2c1919.app.ui.drink.filter.BaseFilterFragment;

public final class FilterStartRunnable implements Runnable {
  private final BaseFilterFragment target;

  private FilterStartRunnable(BaseFilterFragment target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.dimBackground();
  }

  public static Runnable create(BaseFilterFragment target) {
    return new FilterStartRunnable(target);
  }
}
