package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchResultFragment;
import com.biz.widget.recyclerview.OnMoreListener;

/**
 * Bridges the list's load-more callback to the fragment; the three counts go to onReloadData
 * unchanged.
 */
public final class SearchResultMoreListener2 implements OnMoreListener {

  private final SearchResultFragment fragment;

  private SearchResultMoreListener2(SearchResultFragment fragment){
    super();
    this.fragment = fragment;
  }

  public static OnMoreListener create(SearchResultFragment fragment){
    return new SearchResultMoreListener2(fragment);
  }

  @Override
  public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition){
    this.fragment.onReloadData(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition);
  }
}
