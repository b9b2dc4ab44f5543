/*
 * Binds a list of favourite ids to the presenter's removeDeletedEntries so deleteProducts can use
 * it as a map Function. The ids are fixed at creation, so each delete request gets its own
 * instance; apply casts the response to ResponseJson.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

import java.util.List;

final class FavoritesProductDeleteMapper implements Function  {
  private final FavoritesProductPresenter presenter;

  private final List ids;

  private FavoritesProductDeleteMapper(FavoritesProductPresenter presenter, List ids) {
    this.presenter = presenter;
    this.ids = ids;
  }

  public static Function create(FavoritesProductPresenter presenter, List ids) {
    return new FavoritesProductDeleteMapper(presenter, ids);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return presenter.removeDeletedEntries(ids, (ResponseJson) value);
  }
}
