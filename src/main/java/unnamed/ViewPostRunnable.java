/*
 * Runnable that holds one View and, when run, passes it to the static BaseFragment.onViewPosted;
 * each create call returns a new instance.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.base.BaseFragment;

public final class ViewPostRunnable implements Runnable {
  private final View view;

  private ViewPostRunnable(View view) {
    this.view = view;
  }

  public static Runnable create(View view) {
    return new ViewPostRunnable(view);
  }

  @Override public void run() {
    BaseFragment.onViewPosted(view);
  }
}
