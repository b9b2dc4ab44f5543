/*
 * Map step of refreshFavorites: passes the raw response to parseRefreshResponse, which rebuilds
 * the presenter's rows and returns them, or throws on a failed response.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class ParseRefreshMapper implements Function {
    private final FavoritesShopPresenter presenter;

    private ParseRefreshMapper(FavoritesShopPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(FavoritesShopPresenter presenter) {
        return new ParseRefreshMapper(presenter);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return presenter.parseRefreshResponse((ResponseJson) o);
    }
}
