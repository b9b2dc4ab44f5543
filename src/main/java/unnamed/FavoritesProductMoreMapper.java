/*
 * Turns a next-page response into list entries by calling appendPage for the map step in
 * loadNextPage. As a side effect, appendPage also sets the presenter's page field from the
 * response.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class FavoritesProductMoreMapper implements Function  {
  private final FavoritesProductPresenter presenter;

  private FavoritesProductMoreMapper(FavoritesProductPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function create(FavoritesProductPresenter presenter) {
    return new FavoritesProductMoreMapper(presenter);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.appendPage((ResponseJson) value);
  }
}
