/*
 * Map step of requestDelete: turns the delete response into true after the deleted vendors are
 * removed from the presenter's rows, or into the error thrown by removeDeletedVendorsOrThrow.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

import java.util.List;

final class DeleteVendorMapper implements Function {
    private final FavoritesShopPresenter presenter;
    /**
     * The ids sent in the request, kept so the same ids are removed locally.
     */
    private final List vendorIds;

    private DeleteVendorMapper(FavoritesShopPresenter presenter, List vendorIds) {
        this.presenter = presenter;
        this.vendorIds = vendorIds;
    }

    public static Function create(FavoritesShopPresenter presenter, List vendorIds) {
        return new DeleteVendorMapper(presenter, vendorIds);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return presenter.removeDeletedVendorsOrThrow(vendorIds, (ResponseJson) o);
    }
}
