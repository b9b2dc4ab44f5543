/*
 * AnimationEndCallback that captures both a fragment and a view at creation; when run, it calls
 * showAddedAnimation with that same view, so the view must still be valid at that time.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

public final class DrinkDetailViewCallback implements DetailDrinkFragment.AnimationEndCallback {
  private final DetailDrinkFragment fragment;

  private final View view;

  private DrinkDetailViewCallback(DetailDrinkFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  public static DetailDrinkFragment.AnimationEndCallback create(DetailDrinkFragment fragment,
      View view) {
    return new DrinkDetailViewCallback(fragment, view);
  }

  @Override
  public void run() {
    fragment.showAddedAnimation(view);
  }
}
