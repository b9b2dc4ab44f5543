/*
 * Map step of loadMoreFavorites that hands the raw response to parseLoadMoreResponse, which
 * updates currentPage and returns the new page's rows or throws.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class ParseLoadMoreMapper implements Function {
    private final FavoritesShopPresenter presenter;

    private ParseLoadMoreMapper(FavoritesShopPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(FavoritesShopPresenter presenter) {
        return new ParseLoadMoreMapper(presenter);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return presenter.parseLoadMoreResponse((ResponseJson) o);
    }
}
