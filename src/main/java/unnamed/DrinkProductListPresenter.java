/*
 * Runs a paged product search for one category and depot, and reuses a single search entity for
 * the page, sort and filter parameters of every load. A full load first fetches the brand filters
 * and publishes them through a subject, then chains into the product search through the brand
 * mapper. Later loads go straight to the search. Each successful page takes its page number from
 * the response, copies quantities from the locally stored cart rows onto the items, and hands the
 * list to the caller's callback. Price, scene and other filters are edited as field/value maps in
 * the entity's filter list, and they only take effect on the next load.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.model.DrinkModel;
import com.b2c1919.app.model.DrinkProductModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.DrinkSearchEntity;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductListInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.util.Action1;
import com.b2c1919.app.util.DbUtils;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Maps;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrinkProductListPresenter extends BasePresenter {
    //排序：销量倒序
    public static final String SORT_SALES_VOLUME_DESC = "SALES_VOLUME_DESC";
    //排序：销售价倒序
    public static final String SORT_SALE_PRICE_DESC = "SALE_PRICE_DESC";
    //排序：销售价正序
    public static final String SORT_SALE_PRICE_ASC = "SALE_PRICE_ASC";

    public static final String NO_FILTERS_MESSAGE = "fileters_null";

    public static final String FILTER_FIELD_BRAND = "brand";
    public static final String FILTER_FIELD_PRICE = "price";
    public static final String FILTER_FIELD_SCENE = "scene";

    private BehaviorSubject<String> sortSubject = BehaviorSubject.createDefault(SORT_SALES_VOLUME_DESC);
    /**
     * Holds no value until the first brand response arrives; after that, each new subscriber
     * receives the latest brand list at once.
     */
    private BehaviorSubject<List<ProductFilterInfo>> filtersSubject = BehaviorSubject.create();

    private DrinkSearchEntity searchEntity;
    /**
     * Set to null at the start of each full load; processBrandResponse replaces null with an empty
     * list.
     */
    private List<ProductFilterInfo> brandFilters;
    private long categoryId;
    private long depotId;

    /**
     * The sort is written to the entity and pushed to sortSubject, so both start at sales-volume
     * descending.
     */
    public DrinkProductListPresenter(Object owner, long categoryId, long depotId) {
        super(owner);
        this.categoryId = categoryId;
        this.depotId = depotId;
        searchEntity = new DrinkSearchEntity();
        searchEntity.categoryId = this.categoryId;
        searchEntity.sort = SORT_SALES_VOLUME_DESC;
        searchEntity.depotId = this.depotId;
        sortSubject.onNext(searchEntity.sort);
    }

    /**
     * Resets the page to 0 and clears the inherited subscription container before adding the new
     * chain. The chain runs on a new thread and delivers its results on the Android main thread.
     */
    public void loadFiltersAndProducts(final Action1<List<DrinkProductInfo>> onSuccess, final Action onError) {
        searchEntity.page = 0;
        brandFilters = null;
        subscription.clear();
        subscription.add(DrinkProductModel.getBrand(categoryId, depotId).flatMap(BrandResponseMapper.create(this))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProductResponseConsumer.create(this, onSuccess), ErrorActionConsumer.create(this, onError)));
    }

    /**
     * 读取品牌筛选项后请求商品列表
     */
    ObservableSource processBrandResponse(ResponseJson productListInfoResponseJson) throws Exception {
        // A non-ok brand response aborts the chain with the marker message, which
        // handleFiltersError recognises.
        if (!productListInfoResponseJson.isOk()) {
            throw new RuntimeException((NO_FILTERS_MESSAGE));
        }

        // The response data is cast to ProductListInfo. A null filter list is treated as empty, so
        // the loop below is always safe to run.
        List<ProductSearchInfo> filters = ((ProductListInfo) productListInfoResponseJson.data).productFilters;
        if (filters == null) {
            filters = new ArrayList<>();
        }

        // Only the first filter whose field is "brand" is used, and its items become brandFilters.
        for (ProductSearchInfo filter : filters) {
            if (FILTER_FIELD_BRAND.equals(filter.field)) {
                brandFilters = filter.filterItems;
                break;
            }
        }

        // Ensures that subscribers and getBrandFilters see an empty list rather than null when the
        // response has no brand filter.
        if (brandFilters == null) {
            brandFilters = new ArrayList<>();
        }

        // The brands are published before the search is returned, so the filter UI can update
        // whatever the product request later does.
        filtersSubject.onNext(brandFilters);

        // The returned source becomes flatMap's inner stream, so the product page, requested with
        // the current entity at page 0, flows on to ProductResponseConsumer.
        return DrinkModel.depotProductsSearch(searchEntity);
    }

    /**
     * A non-ok product response is thrown as an HttpErrorException that wraps the whole response,
     * which sends it down the stream's error path.
     */
    void handleProductsResponse(Action1 onSuccess, ResponseJson pageInfoResponseJson) throws Exception {
        if (pageInfoResponseJson.isOk()) {
            applyPageResult(onSuccess, pageInfoResponseJson);
        } else {
            throw new HttpErrorException(pageInfoResponseJson);
        }
    }

    /**
     * A throwable whose message equals NO_FILTERS_MESSAGE, as thrown for a non-ok brand response,
     * runs onError. Any other throwable, including null, goes to throwError.
     */
    void handleFiltersError(Action onError, Throwable throwable) throws Exception {
        if (throwable != null && NO_FILTERS_MESSAGE.equals(throwable.getMessage())) {
            onError.run();
        } else {
            throwError(throwable);
        }
    }

    /**
     * Walks the cart rows from last to first and copies each row's count and tag onto the first
     * item with the same product id. Items with no matching row keep their values. When two rows
     * share a product, the earlier row is processed last and wins: carts [A count 2, A count 5]
     * leave A with count 2.
     */
    private void mergeCartCounts(List<DrinkProductInfo> items, List<DrinkOrderCartBean> carts) {
        for (int i = carts.size() - 1; i >= 0; i--) {
            DrinkOrderCartBean cart = carts.get(i);
            for (ProductInfo info : items) {
                if (cart.getProductId().longValue() == info.id) {
                    info.count = cart.getCount();
                    info.orderTag = cart.getTag();
                    break;
                }
            }
        }
    }

    /**
     * 相当于重置一遍
     *
     * @param onSuccess
     * @param onError
     */
    public void loadFirstPage(final Action1<List<DrinkProductInfo>> onSuccess, final Consumer<String> onError) {
        // Keeps the current sort and filters. Unlike loadFiltersAndProducts, it neither refetches
        // brands nor clears subscriptions.
        searchEntity.page = 0;
        requestProducts(onSuccess, onError);
    }

    /**
     * The page is incremented before the request, and the wrapped error callback decrements it
     * again so a failed page can be retried. For example, page 2 requests 3, and an error puts it
     * back to 2.
     */
    public void loadNextPage(final Action1<List<DrinkProductInfo>> onSuccess, final Consumer<String> onError) {
        searchEntity.page++;
        requestProducts(onSuccess, new Consumer<String>() {
            @Override
            public void accept(String message) throws Exception {
                searchEntity.page--;
                onError.accept(message);
            }
        });
    }

    /**
     * Success is routed through ResponseActionConsumer, and the caller's error consumer is wrapped
     * by ErrorDelegateConsumer before being passed to the base class's submitRequest.
     */
    private void requestProducts(final Action1<List<DrinkProductInfo>> onSuccess, final Consumer<String> onError) {
        submitRequest(DrinkModel.depotProductsSearch(searchEntity), ResponseActionConsumer.create(this, onSuccess), ErrorDelegateConsumer.create(onError));
    }

    /**
     * Unlike handleProductsResponse, the exception here is built from the response's msg text
     * only.
     */
    void handleSearchResponse(Action1 onSuccess, ResponseJson pageResponse) throws Exception {
        if (!pageResponse.isOk()) {
            throw new HttpErrorException(pageResponse.msg);
        }
        applyPageResult(onSuccess, pageResponse);
    }

    /**
     * Only the throwable's message string reaches onError, so the exception type and stack are
     * lost.
     */
    static void deliverErrorMessage(Consumer onError, Throwable throwable) throws Exception {
        onError.accept(throwable.getMessage());
    }

    /**
     * The page number is taken from the response, so the entity follows whatever page the server
     * reports.
     */
    private void applyPageResult(Action1<List<DrinkProductInfo>> onSuccess, ResponseJson<PageInfo<DrinkProductInfo>> pageResponse) {
        searchEntity.page = pageResponse.data.page;
        List<DrinkProductInfo> items = pageResponse.data.items;
        // A null item list becomes empty, so onSuccess never receives null.
        if (items == null) items = new ArrayList<>();
        // Cart rows are read for the current depotId, and the merge is skipped when either list is
        // empty.
        List<DrinkOrderCartBean> carts = DbUtils.getDrinkCarts(depotId);
        if (carts.size() != 0 && items.size() != 0) {
            mergeCartCounts(items, carts);
        }
        onSuccess.call(items);
    }

    /**
     * 数值乘以100，空值返回"0"
     *
     * @param newText
     * @return
     */
    public String toCents(String newText) {
        // For example, "12" becomes "1200". Empty or null input gives "0", and non-numeric text
        // throws NumberFormatException.
        return TextUtils.isEmpty(newText) ? "0" : String.valueOf(Integer.parseInt(newText) * 100);
    }

    public String toCentsOrEmpty(String newText) {
        // Same conversion as toCents, but empty input gives "", which the price filter treats as
        // an open bound.
        return TextUtils.isEmpty(newText) ? "" : String.valueOf(Integer.parseInt(newText) * 100);
    }

    public int parseIntOrZero(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * 应用价格筛选范围，最低价大于最高价时互换
     *
     * @param minPriceInput
     * @param maxPriceInput
     */
    public void applyPriceRange(EditText minPriceInput, EditText maxPriceInput) {
        // An empty input counts as 0, and non-numeric text throws NumberFormatException.
        int minPrice = parseIntOrZero(minPriceInput.getText().toString());
        int maxPrice = parseIntOrZero(maxPriceInput.getText().toString());

        // A maximum of 0 means there is no upper bound, so the values are swapped only when the
        // maximum is set and smaller. For example, min 50 and max 20 update the fields to 20 and
        // 50 and give "2000_5000".
        if (minPrice > maxPrice && maxPrice != 0) {
            minPriceInput.setText(String.valueOf(maxPrice));
            maxPriceInput.setText(String.valueOf(minPrice));
            setPriceFilter(String.valueOf(maxPrice * 100), String.valueOf(minPrice * 100));
        } else if (maxPrice == 0) {
            // The upper bound is left empty. For example, min 30 with an empty max gives "3000_".
            setPriceFilter(String.valueOf(minPrice * 100), "");

        } else {
            setPriceFilter(String.valueOf(minPrice * 100), String.valueOf(maxPrice * 100));
        }
    }

    /**
     * Keeps one price entry in the filter list. The first map whose "field" is "price" has its
     * value overwritten with "min_max"; if there is none, a new map is appended.
     */
    public void setPriceFilter(String minPrice, String maxPrice) {
        Map map = null;
        boolean find = false;
        if (getSearchEntity().getFilterFields().size() > 0) {
            for (int i = 0; i < getSearchEntity().getFilterFields().size(); i++) {
                map = getSearchEntity().getFilterFields().get(i);
                if (FILTER_FIELD_PRICE.equals(map.get("field"))) {
                    find = true;
                    break;
                }
            }
        }
        if (find) {
            map.put("value", minPrice + "_" + maxPrice);
        } else {
            map = new HashMap();
            map.put("field", FILTER_FIELD_PRICE);
            map.put("value", minPrice + "_" + maxPrice);
            getSearchEntity().getFilterFields().add(map);
        }
    }


    /**
     * An empty scene value removes the first scene entry. For any other field, an empty value
     * removes an existing entry, but when no entry exists a map carrying the empty value is still
     * appended. A non-empty value updates the matching entry or appends a new one.
     */
    public void setFilterValue(String filter, String value) {
        if (filter.equals(FILTER_FIELD_SCENE) && TextUtils.isEmpty(value)) {
            if (getSearchEntity().getFilterFields().size() > 0) {
                for (int i = 0; i < getSearchEntity().getFilterFields().size(); i++) {
                    Map map = getSearchEntity().getFilterFields().get(i);
                    if (filter.equals(map.get("field"))) {
                        getSearchEntity().getFilterFields().remove(map);
                        break;
                    }
                }
            }
        } else {
            Map map = null;
            boolean find = false;
            if (getSearchEntity().getFilterFields().size() > 0) {
                for (int i = 0; i < getSearchEntity().getFilterFields().size(); i++) {
                    map = getSearchEntity().getFilterFields().get(i);
                    if (filter.equals(map.get("field"))) {
                        find = true;
                        break;
                    }
                }
            }
            if (find) {
                if (TextUtils.isEmpty(value)) {
                    getSearchEntity().getFilterFields().remove(map);
                } else {
                    map.put("value", value);
                }
            } else {
                map = Maps.newHashMap();
                map.put("field", filter);
                map.put("value", value);
                getSearchEntity().getFilterFields().add(map);
            }
        }
    }

    public void reset() {

    }

    /**
     * Returns the subject itself, typed as Observable, so subscribers get the latest brand list
     * immediately and then every later one.
     */
    public Observable<List<ProductFilterInfo>> getFiltersObservable() {
        return filtersSubject;
    }

    public List<ProductFilterInfo> getBrandFilters() {
        return brandFilters;
    }

    /**
     * Keeps the field and the entity in step, so the next search and the cart lookup in
     * applyPageResult use the new depot. Nothing is reloaded here.
     */
    public void setDepotId(long depotId) {
        this.depotId = depotId;
        searchEntity.depotId = this.depotId;
    }

    /**
     * Every filter edit goes through this getter, which creates an entity on demand if none
     * exists.
     */
    public DrinkSearchEntity getSearchEntity() {
        if (searchEntity == null) {
            searchEntity = new DrinkSearchEntity();
        }
        return searchEntity;
    }
}
