/*
 * Click listener that passes the clicked View straight to the fragment's onViewClicked, so one
 * fragment method serves every view this listener is set on.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.cart.NewCartFragment;

public final class CartClickListener implements View.OnClickListener {
  private final NewCartFragment fragment;

  private CartClickListener(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(NewCartFragment fragment) {
    return new CartClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onViewClicked(view);
  }
}
