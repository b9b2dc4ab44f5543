/*
 * Runs a paged product search by keyword and coupon, and keeps a map of selected products keyed by
 * id. Search requests reuse one SearchEntity and a page counter: search resets the counter to 0,
 * and loadNextPage moves it forward. Each result page reaches the caller's BiConsumer through
 * CartSearchResultConsumer or CartSearchMoreConsumer. Any change to the map is followed by
 * recalculateTotals, which publishes a count and a price on BehaviorSubjects, so late subscribers
 * still get the latest values. Removing empty items and building the checkout list run inside
 * Observable.create, through CartSearchEmitterA and CartSearchEmitterB.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.b2c1919.app.model.ProductModel;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.SearchEntity;
import com.biz.http.HttpErrorException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductCartPresenter extends BasePresenter {
    /**
     * A single request object, built lazily and then mutated by each call, so a request must read
     * its fields before the next search call changes them.
     */
    private SearchEntity searchEntity;
    /**
     * Zero-based page number of the last request sent; pages hold 20 items each.
     */
    private int pageIndex = 0;
    /**
     * Key is the product id, so adding a product whose id is already present replaces the earlier
     * entry.
     */
    public ArrayMap<Long, ProductInfo> products = new ArrayMap<>();
    public BehaviorSubject<Long> totalPrice = BehaviorSubject.create();
    public BehaviorSubject<Integer> totalCount = BehaviorSubject.create();

    public ProductCartPresenter(Object host) {
        super(host);
    }

    public void search(String keyword, long couponId, BiConsumer<List<ProductInfo>, Boolean> biConsumer) {
        // A new search always starts from page 0, which drops any progress made by loadNextPage.
        this.pageIndex = 0;
        if (this.searchEntity == null) {
            this.searchEntity = new SearchEntity();
        }
        SearchEntity searchEntity = this.searchEntity;
        searchEntity.couponId = couponId;
        searchEntity.keyword = keyword;
        searchEntity.page = this.pageIndex;
        searchEntity.pageSize = 20;
        submitRequestOK(ProductModel.searchByCoupon(searchEntity), CartSearchResultConsumer.create(biConsumer));
    }

    static void handleSearchPage(BiConsumer biConsumer, PageInfo pageInfo) throws Exception {
        if (pageInfo.items == null) {
            pageInfo.items = new ArrayList<>();
        }
        // The flag is true for an empty page; for example, 0 items gives (empty list, true) and 5
        // items gives (list, false).
        biConsumer.accept(pageInfo.items, pageInfo.items.isEmpty());
    }

    public void loadNextPage(String keyword, long couponId, BiConsumer<List<ProductInfo>, Boolean> biConsumer) {
        // Moves forward before sending: after a search at page 0 the first call asks for page 1,
        // and a second call asks for page 2.
        this.pageIndex++;
        if (this.searchEntity == null) {
            this.searchEntity = new SearchEntity();
        }
        SearchEntity searchEntity = this.searchEntity;
        searchEntity.couponId = couponId;
        searchEntity.keyword = keyword;
        searchEntity.page = this.pageIndex;
        searchEntity.pageSize = 20;
        submitRequestOK(ProductModel.searchByCoupon(searchEntity), CartSearchMoreConsumer.create(biConsumer), error -> {
            // If the request fails the counter is rolled back, so a failed page 1 request leaves
            // pageIndex at 0 and the next call asks for page 1 again.
            this.pageIndex--;
            throwError(error);
        });
    }

    static void handleNextPage(BiConsumer biConsumer, PageInfo pageInfo) throws Exception {
        if (pageInfo.items == null) {
            pageInfo.items = new ArrayList<>();
        }
        biConsumer.accept(pageInfo.items, pageInfo.items.isEmpty());
    }

    public void recalculateTotals() {
        int count;
        // Sums finalPrice times count across all entries; for example, (500 × 3) + (200 × 2) gives
        // a price of 1900 and a count of 5.
        long price = 0;
        if (this.products == null || this.products.isEmpty()) {
            count = 0;
        } else {
            count = 0;
            for (Map.Entry<Long, ProductInfo> entry : this.products.entrySet()) {
                ProductInfo value = entry.getValue();
                price += value.finalPrice * value.count;
                count += value.count;
            }
        }
        // Count and price are both emitted even when the map is empty, which resets any display to
        // 0.
        this.totalCount.onNext(Integer.valueOf(count));
        this.totalPrice.onNext(Long.valueOf(price));
    }

    public void addProduct(ProductInfo productInfo) {
        this.products.put(Long.valueOf(productInfo.id), productInfo);
        recalculateTotals();
    }

    public void updateProduct(ProductInfo productInfo) {
        // A count of zero or less means removal, so an item set to 0 drops out of the map and the
        // totals.
        if (productInfo.count <= 0) {
            this.products.remove(Long.valueOf(productInfo.id));
        } else {
            this.products.put(Long.valueOf(productInfo.id), productInfo);
        }
        recalculateTotals();
    }

    public void removeEmptyItems(Consumer<Boolean> consumer) {
        submitRequest(Observable.create(CartSearchEmitterA.create(this)), consumer);
    }

    void doRemoveEmptyItems(ObservableEmitter observableEmitter) throws Exception {
        // On an empty map the totals are recomputed but onNext is never called, so the caller's
        // consumer receives no value.
        if (this.products == null || this.products.isEmpty()) {
            recalculateTotals();
            return;
        }
        // Entries are removed through the iterator; removing them from the map during the loop
        // would break the iteration.
        Iterator<Map.Entry<Long, ProductInfo>> it = this.products.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, ProductInfo> next = it.next();
            next.getKey().longValue();
            if (next.getValue().count <= 0) {
                it.remove();
            }
        }
        recalculateTotals();
        observableEmitter.onNext(true);
    }

    public void loadSelectedProducts(Consumer<List<ProductInfo>> consumer, Consumer<Throwable> errorConsumer) {
        submitRequest(Observable.create(CartSearchEmitterB.create(this)), consumer, errorConsumer);
    }

    void emitSelectedProducts(ObservableEmitter observableEmitter) throws Exception {
        if (this.products == null || this.products.isEmpty()) {
            // Observable.create turns this exception into an error, so an empty selection reaches
            // errorConsumer with the message from a string resource.
            throw new HttpErrorException(getString(2131363374));
        }
        ArrayList selectedProducts = new ArrayList();
        for (Map.Entry<Long, ProductInfo> entry : this.products.entrySet()) {
            ProductInfo value = entry.getValue();
            // Changes the stored ProductInfo objects themselves: each gets centerId copied into
            // productCode and count copied into amount before it is added to the list.
            value.productCode = value.centerId;
            value.amount = value.count;
            selectedProducts.add(value);
        }
        observableEmitter.onNext(selectedProducts);
    }

    private String formatResultTitle(String keyword, int count) {
        // A null keyword is formatted as empty text, and the count is the second format argument.
        return getActivity().getString(2131363158, new Object[]{keyword == null ? "" : keyword, Integer.valueOf(count)});
    }
}
