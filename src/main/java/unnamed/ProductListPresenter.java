/*
 * Presenter for one category's product list: it loads the category's filters, then pages through
 * search results described by the shared searchEntity. loadSearchList chains the filter request
 * into a search through ProductFilterFunction, and ProductPageConsumer and ProductErrorConsumer
 * route the outcome to handleSearchResult and handleSearchError. refresh and loadMore skip the
 * filter step and search directly through requestPage and ProductSearchConsumer. Filter lists are
 * published on BehaviorSubjects, so late subscribers still get the latest value. searchEntity.page
 * is the paging cursor: every request reads it and each ok response overwrites it.
 */
package unnamed;

import com.b2c1919.app.model.ProductModel;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductListInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.model.entity.SearchEntity;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductListPresenter extends BasePresenter {
    /**
     * Sort keys stored in searchEntity.sort; the sales-volume key is the default.
     */
    public static final String SORT_SALES_VOLUME_DESC = "SALES_VOLUME_DESC";
    public static final String SORT_SALE_PRICE_DESC = "SALE_PRICE_DESC";
    public static final String SORT_SALE_PRICE_ASC = "SALE_PRICE_ASC";


    /**
     * Marker message that filterSearchList throws for a non-ok filter response. handleSearchError
     * matches on it to run the empty-state action instead of reporting an error.
     */
    public static final String FILTERS_NULL = "fileters_null";

    public static final String FILTER_BRAND = "brand";
    public static final String FILTER_PRICE = "price";

    /**
     * Items of the filter entry whose field is brand. It is reset to null at each loadSearchList,
     * so a response without a brand entry yields an empty list rather than the previous one.
     */
    private List<ProductFilterInfo> brandFilters;
    /**
     * Filter entries from the last ok filter response, with price entries removed; null until that
     * response arrives.
     */
    private List<ProductSearchInfo> searchFilters;

    /**
     * The latest value is replayed to new subscribers, starting with the sales-volume sort.
     */
    private BehaviorSubject<String> sortSubject = BehaviorSubject.createDefault(SORT_SALES_VOLUME_DESC);
    private BehaviorSubject<String> keywordSubject = BehaviorSubject.create();
    private BehaviorSubject<List<ProductFilterInfo>> filterSubject = BehaviorSubject.create();
    private BehaviorSubject<List<ProductSearchInfo>> searchSubject = BehaviorSubject.create();

    /**
     * Request parameters, including the page cursor, shared by every search call. The field is
     * public, so other code may replace it or set it to null.
     */
    public SearchEntity searchEntity;

    private long categoryId;


    public ProductListPresenter(Object lifecycleTag, long categoryId) {
        super(lifecycleTag);

        this.categoryId = categoryId;
        searchEntity = new SearchEntity();
        searchEntity.categoryId = this.categoryId;
        searchEntity.sort = SORT_SALES_VOLUME_DESC;

        // Emits the same default again, so the subject's latest value matches searchEntity.sort.
        sortSubject.onNext(searchEntity.sort);
    }

    public void loadSearchList(Consumer<List<ProductInfo>> consumer, Action error) {
        searchEntity.page = 0;
        brandFilters = null;
        // Empties subscription before the new disposable is added below.
        subscription.clear();
        // The search starts only after filterSearchList has processed the filter response. Work
        // runs on a new thread, and results are delivered on the main thread.
        Disposable disposable = ProductModel.searchList(categoryId)
                .flatMap(ProductFilterFunction.create(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProductPageConsumer.create(this, consumer),
                        ProductErrorConsumer.create(this, error));
        subscription.add(disposable);
    }

    ObservableSource filterSearchList(ResponseJson<ProductListInfo> productListInfo) throws Exception {
        if (productListInfo.isOk()) {
            searchFilters = productListInfo.data.productFilters;
            if (searchFilters == null) {
                searchFilters = new ArrayList<>();
            }
            // Example: entries brand, price and color leave searchFilters as brand and color, with
            // brandFilters set to the brand entry's items. A second brand entry would overwrite
            // the first.
            Iterator<ProductSearchInfo> iterator = searchFilters.iterator();
            while (iterator.hasNext()) {
                ProductSearchInfo info = iterator.next();
                if (FILTER_BRAND.equals(info.field)) {
                    brandFilters = info.filterItems;
                } else if (FILTER_PRICE.equals(info.field)) {
                    // Removing through the iterator keeps the loop from failing with
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
            if (brandFilters == null) {
                brandFilters = new ArrayList<>();
            }
            // Both subjects are fed before the search is issued, so filter subscribers see the new
            // lists before products arrive.
            filterSubject.onNext(brandFilters);
            searchSubject.onNext(searchFilters);
            return ProductModel.search(searchEntity);
        }
        throw new RuntimeException(FILTERS_NULL);
    }

    void handleSearchResult(Consumer<List<ProductInfo>> consumer, ResponseJson<PageInfo<ProductInfo>> result) throws Exception {
        if (result.isOk()) {
            // The server's page number becomes the cursor that the next loadMore advances.
            searchEntity.page = result.data.page;
            List<ProductInfo> items = result.data.items;
            // A null item list becomes an empty list, so the consumer never receives null.
            consumer.accept(items == null ? new ArrayList<>() : items);
        } else {
            // Because this is thrown inside the subscribe success consumer, RxJava delivers it to
            // the chain's error consumer.
            throw new HttpErrorException(result);
        }
    }

    void handleSearchError(Action emptyError, Throwable result) throws Exception {
        // A null throwable, or any other message, goes to the inherited throwError.
        if (result != null && FILTERS_NULL.equals(result.getMessage())) {
            emptyError.run();
        } else {
            throwError(result);
        }
    }

    public void refresh(Consumer<List<ProductInfo>> consumer, Consumer<String> errorConsumer) {
        // Resets the cursor so the search starts again from the first page.
        searchEntity.page = 0;
        requestPage(consumer, errorConsumer);
    }

    public void loadMore(Consumer<List<ProductInfo>> consumer, Consumer<String> errorConsumer) {
        // Advanced before the request is sent. A successful response overwrites it with the
        // server's page number, and a failed one steps it back.
        searchEntity.page++;
        // Example: page 2 becomes 3, and a failure returns it to 2 before errorConsumer runs, so
        // calling loadMore again asks for 3 once more.
        requestPage(consumer, message -> {
            searchEntity.page--;
            errorConsumer.accept(message);
        });
    }

    private void requestPage(Consumer<List<ProductInfo>> consumer, Consumer<String> errorConsumer) {
        // Empties subscription, which also holds any disposable added by loadSearchList.
        subscription.clear();
        submitRequest(ProductModel.search(searchEntity),
                ProductSearchConsumer.create(this, consumer),
                ErrorConsumer.wrap(errorConsumer));
    }

    /**
     * Same handling as handleSearchResult, applied to refresh and loadMore responses arriving
     * through ProductSearchConsumer.
     */
    void handleProductPage(Consumer<List<ProductInfo>> consumer, ResponseJson<PageInfo<ProductInfo>> result) throws Exception {
        if (result.isOk()) {
            searchEntity.page = result.data.page;
            List<ProductInfo> items = result.data.items;
            consumer.accept(items == null ? new ArrayList<>() : items);
        } else {
            throw new HttpErrorException(result);
        }
    }

    /**
     * Passes the throwable's message, which is null for a Throwable created without one.
     */
    static void forwardErrorMessage(Consumer<String> consumer, Throwable e) throws Exception {
        consumer.accept(e.getMessage());
    }

    /**
     * Replays the last filter entries to searchSubject subscribers. Before the first ok filter
     * response, it does nothing.
     */
    public void refreshFilters() {
        if (searchFilters != null) {
            searchSubject.onNext(searchFilters);
        }
    }

    public BehaviorSubject<List<ProductFilterInfo>> getFilterSubject() {
        return filterSubject;
    }

    public BehaviorSubject<List<ProductSearchInfo>> getSearchSubject() {
        return searchSubject;
    }

    public List<ProductSearchInfo> getSearchFilters() {
        return searchFilters;
    }

    public SearchEntity getSearchEntity() {
        // Lazily recreates the entity if the public field was set to null; the constructor's
        // categoryId and sort are not reapplied in that case.
        return searchEntity == null ? (searchEntity = new SearchEntity()) : searchEntity;
    }
}
