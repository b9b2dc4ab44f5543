/*
 * Runnable bound at creation to one SearchResultFragment; each run calls that fragment's
 * searchHotKeyword with no arguments, so the same instance can be posted or scheduled repeatedly.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchResultFragment;

public final class SearchResultRunnable implements Runnable {

  private final SearchResultFragment fragment;

  private SearchResultRunnable(SearchResultFragment fragment){
    super();
    this.fragment = fragment;
  }

  public static Runnable create(SearchResultFragment fragment){
    return new SearchResultRunnable(fragment);
  }

  @Override
  public void run(){
    this.fragment.searchHotKeyword();
  }
}
