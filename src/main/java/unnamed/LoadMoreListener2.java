package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryChildFragment;
import com.biz.widget.recyclerview.OnMoreListener;

/**
 * Passes the list's load-more request to reloadProducts, with the three counts in the order
 * they arrive.
 */
public final class LoadMoreListener2 implements OnMoreListener {
  private final DrinkCategoryChildFragment fragment;

  private LoadMoreListener2(DrinkCategoryChildFragment fragment) {
    this.fragment = fragment;
  }


  public static OnMoreListener create(DrinkCategoryChildFragment fragment) {
    return new LoadMoreListener2(fragment);
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    fragment.reloadProducts(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
  }
}
