package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryChildFragment;
import com.biz.widget.recyclerview.OnMoreListener;

/**
 * Passes the list's load-more request to reloadProducts, with total, limit and offset in the order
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
  public void onMoreAsked(int total, int limit, int offset) {
    fragment.reloadProducts(total, limit, offset);
  }
}
