package unnamed;

import com.b2c1919.app.model.ProductModel;
import com.b2c1919.app.model.ShopModel;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.SearchEntity;
import com.b2c1919.app.model.entity.ShopInfo;
import com.b2c1919.app.model.entity.StoreInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * A vendor shop (its info, its products page by page in the chosen sort, the favorite toggle) and
 * a nearby store's detail.
 */
public class ShopDetailPresenter extends BasePresenter {

    /**
     * Set once the shop info has loaded; null before.
     */
    public ShopInfo shopInfo;

    /**
     * The product query of the shop; the screen sets its sort.
     */
    public SearchEntity request = new SearchEntity();

    public ShopDetailPresenter(Object host) {
        super(host);
    }

    public void requestShopInfo(String vendorId, Consumer<ShopInfo> onSuccess, Consumer<Throwable> onError) {
        submitRequest(toRequestOK(ShopModel.getShopDetail(vendorId)).doOnNext(info -> shopInfo = info), onSuccess, onError);
    }

    /**
     * Loads the first page. The consumer gets the products and whether more may follow; a failure
     * gives the error's text.
     */
    public void requestProducts(String vendorId, BiConsumer<List<ProductInfo>, Boolean> onSuccess, Consumer<String> onError) {
        request.page = 0;
        loadProducts(vendorId, onSuccess, onError);
    }

    public void requestMoreProducts(String vendorId, BiConsumer<List<ProductInfo>, Boolean> onSuccess, Consumer<String> onError) {
        request.page++;
        loadProducts(vendorId, onSuccess, error -> {
            request.page--;
            onError.accept(error);
        });
    }

    private void loadProducts(String vendorId, BiConsumer<List<ProductInfo>, Boolean> onSuccess, Consumer<String> onError) {
        request.vendorId = vendorId;
        submitRequest(toRequestOK(ProductModel.searchNew(request)),
                page -> onProductsPage(page, onSuccess),
                throwable -> onError.accept(getErrorString(throwable)));
    }

    /**
     * An empty page ends the paging.
     */
    void onProductsPage(PageInfo<ProductInfo> page, BiConsumer<List<ProductInfo>, Boolean> consumer) throws Exception {
        List<ProductInfo> items = page.items == null ? Lists.newArrayList() : page.items;
        consumer.accept(items, !items.isEmpty());
    }

    /**
     * Adds or removes the shop from the favorites; action runs when the server agreed.
     */
    public void toggleFavorite(String vendorId, Action action) {
        submitRequestThrowError(ShopModel.addFav(vendorId), json -> onFavoriteToggled(json, action));
    }

    void onFavoriteToggled(ResponseJson json, Action action) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        action.run();
    }

    public void loadStoreDetail(String storeCode, Consumer<StoreInfo> onSuccess, Consumer<Throwable> onError) {
        submitRequest(toRequestOK(ShopModel.getStoreNearByDetail(storeCode)), onSuccess, onError);
    }
}
