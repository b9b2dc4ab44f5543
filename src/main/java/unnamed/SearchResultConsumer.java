/*
 * Holds one SearchResultFragment, fixed at creation through the create factory, so every value the
 * subscribed stream emits reaches that same fragment, and a consumer is never redirected to
 * another fragment.
 */
package unnamed;

import com.b2c1919.app.ui.search.fragment.SearchResultFragment;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that hands each emitted value, uncast, to the fragment's onDefaultSortClick.
 */
public final class SearchResultConsumer implements Consumer {

  private final SearchResultFragment fragment;

  private SearchResultConsumer(SearchResultFragment fragment){
    super();
    this.fragment = fragment;
  }

  public static Consumer create(SearchResultFragment fragment){
    return new SearchResultConsumer(fragment);
  }

  @Override
  public void accept(Object value) throws Exception{
    fragment.onDefaultSortClick(value);
  }
}
