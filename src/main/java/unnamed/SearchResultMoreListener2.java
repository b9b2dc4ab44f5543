package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchResultFragment;
import com.biz.widget.recyclerview.OnMoreListener;

/**
 * Bridges the list's load-more callback to the fragment; height, size and page go to onReloadData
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
  public void onMoreAsked(int rlViewHeight, int rlViewSize, int rlViewPage){
    this.fragment.onReloadData(rlViewHeight, rlViewSize, rlViewPage);
  }
}
