/*
 * Load-more listener built by create around one DrinkCategorySearchResultFragment. Each request
 * passes the three counts, namely item count, items before more and last visible position,
 * unchanged and in the same order to the fragment's onLoad.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchResultFragment;
import com.biz.widget.recyclerview.OnMoreListener;

public final class SearchResultMoreListener3 implements OnMoreListener {
  private final DrinkCategorySearchResultFragment fragment;

  private SearchResultMoreListener3(DrinkCategorySearchResultFragment fragment) {
    this.fragment = fragment;
  }

  public static OnMoreListener create(DrinkCategorySearchResultFragment fragment) {
    return new SearchResultMoreListener3(fragment);
  }

  @Override
  public void onMoreAsked(int itemCount, int itemsBeforeMore, int lastVisiblePosition) {
    fragment.onLoad(itemCount, itemsBeforeMore, lastVisiblePosition);
  }
}
