/*
 * Runnable that calls BaseFilterFragment.dimBackgroundHalf, when run, on the fragment captured by
 * create. It holds no other state.
 */
package unnamed;

import com.b2c1919.app.ui.drink.filter.BaseFilterFragment;

public final class FilterFinishRunnable implements Runnable {
  private final BaseFilterFragment target;

  private FilterFinishRunnable(BaseFilterFragment target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.dimBackgroundHalf();
  }

  public static Runnable create(BaseFilterFragment target) {
    return new FilterFinishRunnable(target);
  }
}
