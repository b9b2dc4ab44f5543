/*
 * Maps a first-page response through applyFirstPage for the map step in refresh. apply casts the
 * value to ResponseJson, and the call also replaces the presenter's items list and page number.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class FavoritesProductPageMapper implements Function  {
  private final FavoritesProductPresenter presenter;

  private FavoritesProductPageMapper(FavoritesProductPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function create(FavoritesProductPresenter presenter) {
    return new FavoritesProductPageMapper(presenter);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.applyFirstPage((ResponseJson) value);
  }
}
