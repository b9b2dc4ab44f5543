/*
 * Wraps clearProductEntries as an RxJava Function for the map step in clearAll. apply casts each
 * value to ResponseJson and returns the presenter's Boolean; an HttpErrorException it throws goes
 * to the stream's error path.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class FavoritesProductClearMapper implements Function  {
  private final FavoritesProductPresenter presenter;

  private FavoritesProductClearMapper(FavoritesProductPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function create(FavoritesProductPresenter presenter) {
    return new FavoritesProductClearMapper(presenter);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.clearProductEntries((ResponseJson) value);
  }
}
