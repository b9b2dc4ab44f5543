/*
 * Map step of deleteVendors: turns the delete response into true after removeDeletedVendors strips
 * the given ids from the presenter's rows, or into an HttpErrorException with the server message.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

import java.util.List;

final class ValidateDeleteMapper implements Function {
    private final FavoritesShopPresenter presenter;
    /**
     * The caller's ids, used both for the request and for the local removal.
     */
    private final List vendorIds;

    private ValidateDeleteMapper(FavoritesShopPresenter presenter, List vendorIds) {
        this.presenter = presenter;
        this.vendorIds = vendorIds;
    }

    public static Function create(FavoritesShopPresenter presenter, List vendorIds) {
        return new ValidateDeleteMapper(presenter, vendorIds);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return presenter.removeDeletedVendors(vendorIds, (ResponseJson) o);
    }
}
