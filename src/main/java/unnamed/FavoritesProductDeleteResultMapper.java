/*
 * Does the same binding as the delete mapper, but targets a DeleteConsumer instead of the
 * presenter. deleteSelected's map step therefore calls the inner class's removeDeletedEntries with
 * the ids captured at creation and the response cast to ResponseJson.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

import java.util.List;

final class FavoritesProductDeleteResultMapper implements Function  {
  private final FavoritesProductPresenter.DeleteConsumer listener;

  private final List ids;

  private FavoritesProductDeleteResultMapper(FavoritesProductPresenter.DeleteConsumer listener,
      List ids) {
    this.listener = listener;
    this.ids = ids;
  }

  public static Function create(FavoritesProductPresenter.DeleteConsumer listener, List ids) {
    return new FavoritesProductDeleteResultMapper(listener, ids);
  }

  @Override
  public Object apply(Object value) throws Exception {
    return listener.removeDeletedEntries(ids, (ResponseJson) value);
  }
}
