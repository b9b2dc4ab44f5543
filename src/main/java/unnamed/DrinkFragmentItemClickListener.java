/*
 * Adapts a DrinkFragment.MessagesConsumer to the vertical scroll view's item click callback:
 * create wraps the consumer, and each onClick passes the clicked URL on to its openMessageUrl.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.b2c1919.app.widget.VerticalScrollView;

public final class DrinkFragmentItemClickListener implements VerticalScrollView.OnItemClickListener {
  private final DrinkFragment.MessagesConsumer fragment;

  /**
   * Private, so instances are made only through create.
   */
  private DrinkFragmentItemClickListener(DrinkFragment.MessagesConsumer fragment) {
    this.fragment = fragment;
  }

  public static VerticalScrollView.OnItemClickListener create(DrinkFragment.MessagesConsumer fragment) {
    return new DrinkFragmentItemClickListener(fragment);
  }

  @Override public void onClick(String url) {
    fragment.openMessageUrl(url);
  }
}
