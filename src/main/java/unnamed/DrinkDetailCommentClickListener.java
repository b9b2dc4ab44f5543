/*
 * Wraps the order detail fragment as a click listener so that a click on the comment view opens
 * the comment page.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.order.detail.OrderDrinkDetailFragment;

public final class DrinkDetailCommentClickListener implements View.OnClickListener {
  private final OrderDrinkDetailFragment fragment;

  private DrinkDetailCommentClickListener(OrderDrinkDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(OrderDrinkDetailFragment fragment) {
    return new DrinkDetailCommentClickListener(fragment);
  }

  @Override public void onClick(View view) {
    // The clicked view is handed on unchanged, so the fragment can tell which view fired.
    fragment.openCommentPage(view);
  }
}
