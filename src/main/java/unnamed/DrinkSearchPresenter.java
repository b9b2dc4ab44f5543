/*
 * Searches one depot's products by keyword and loads further pages of the same search. depotSearch
 * holds the query, and searchProducts and loadMoreProducts share it: its depot, keyword, lastFlag
 * and page carry over from one request to the next. A reply that is not ok throws an
 * HttpErrorException and publishes nothing. Products from an ok reply first take their count and
 * tag from the local cart of that depot, and then go to the caller's consumer. Search history is
 * saved on its own, and its result is dropped.
 */
package unnamed;

import com.b2c1919.app.dao.DrinkOrderCartBean;
import com.b2c1919.app.model.DrinkModel;
import com.b2c1919.app.model.SearchHisModel;
import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.model.entity.DrinkSearchEntity;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.util.DbUtils;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class DrinkSearchPresenter extends BasePresenter {
    public static final String SORT_SALES_VOLUME_DESC = "SALES_VOLUME_DESC";
    public static final String SORT_SALES_VOLUME_ASC = "SALES_VOLUME_ASC";
    public static final String SORT_SALE_PRICE_DESC = "SALE_PRICE_DESC";
    public static final String SORT_SALE_PRICE_ASC = "SALE_PRICE_ASC";
    public static final String SORT_DEFAULT = "DEFAULT_SORT";
    /**
     * The default sort is descending sales volume, the same text as SORT_SALES_VOLUME_DESC.
     */
    private BehaviorSubject<String> sortSubject = BehaviorSubject.createDefault("SALES_VOLUME_DESC");
    private BehaviorSubject<Boolean> successSubject = BehaviorSubject.create();
    private DrinkSearchEntity keywordSearch = new DrinkSearchEntity();
    /**
     * Reused for every page, so loadMoreProducts continues the keyword and lastFlag that the last
     * search and reply left in it.
     */
    private DrinkSearchEntity depotSearch = new DrinkSearchEntity();

    public DrinkSearchPresenter(Object view) {
        super(view);
    }

    public void saveSearchHistory(String words) {
        this.submitRequest(SearchHisModel.addSearchHis(words), SaveHistorySuccessConsumer.getInstance(),
                SaveHistoryErrorConsumer.getInstance());
    }

    // Saving the search history is fire-and-forget: its result is ignored.
    static void onSearchHistorySaved(Boolean saved) throws Exception {
    }

    /**
     * A failure to save history is dropped too.
     */
    static void onSearchHistoryError(Throwable throwable) throws Exception {
    }

    public void searchProducts(Consumer<List<DrinkProductInfo>> housekeeper, long depotId, String keyword) {
        this.depotSearch.depotId = depotId;
        this.depotSearch.keyword = keyword;
        // Clearing lastFlag and setting page to 0 makes a new search start from the first page.
        this.depotSearch.lastFlag = "";
        this.depotSearch.page = 0;
        this.submitRequest(DrinkModel.depotProductsSearch(this.depotSearch), SearchResponseConsumer.create(this,
                housekeeper, depotId), SearchErrorConsumer.create(this));
    }

    void onSearchResponse(Consumer<List<DrinkProductInfo>> consumer, long depotId,
                          ResponseJson<PageInfo<DrinkProductInfo>> responseJson) throws Exception {
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson);
        } else {
            this.publishProducts(consumer, depotId, responseJson);
        }
    }

    void onSearchError(Throwable throwable) throws Exception {
        this.throwError(throwable);
    }

    public void loadMoreProducts(Consumer<List<DrinkProductInfo>> consumer, long depotId) {
        this.depotSearch.depotId = depotId;
        // The page is raised before the request, so the query asks for the next page; for example,
        // page 0 asks for page 1.
        this.depotSearch.page = this.depotSearch.page + 1;
        this.submitRequest(DrinkModel.depotProductsSearch(this.depotSearch), LoadMoreResponseConsumer2.create(this,
                consumer, depotId), LoadMoreErrorConsumer3.create(this));
    }

    void onLoadMoreResponse(Consumer<List<DrinkProductInfo>> consumer, long depotId,
                            ResponseJson responseJson) throws Exception {
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson);
        } else {
            // On success, the page counter takes the page the server reports instead of the one
            // that was asked for.
            this.depotSearch.page = ((PageInfo) responseJson.data).page;
            this.publishProducts(consumer, depotId, responseJson);
        }
    }

    void onLoadMoreError(Throwable throwable) throws Exception {
        // Steps the page back, so a retry after a failure asks for the same page again; for
        // example, 1 goes back to 0.
        this.depotSearch.page = this.depotSearch.page - 1;
        this.throwError(throwable);
    }

    private void publishProducts(Consumer<List<DrinkProductInfo>> consumer, long depotId,
                                 ResponseJson<PageInfo<DrinkProductInfo>> responseJson) {
        // The lastFlag from the reply is sent with the next loadMoreProducts query.
        this.depotSearch.lastFlag = responseJson.data.lastFlag;
        List<DrinkProductInfo> productInfoList = responseJson.data.items;
        // A reply without items still gives the consumer an empty list.
        if (productInfoList == null) {
            productInfoList = Lists.newArrayList();
        }

        List<DrinkOrderCartBean> cartBeanList = DbUtils.getDrinkCarts(depotId);
        // The cart merge is skipped when the depot's cart or the page is empty.
        if (cartBeanList.size() != 0 && !productInfoList.isEmpty()) {
            this.applyCartCounts(productInfoList, cartBeanList);
        }

        Observable.just(productInfoList).subscribe(consumer);
    }

    /**
     * For each cart row, from last to first, the first product with the same id takes the row's
     * count and tag, and other products keep theirs. If two rows share a product, the earlier row
     * wins: with rows [A count 2, A count 5], A ends with 2.
     */
    private void applyCartCounts(List<DrinkProductInfo> products, List<DrinkOrderCartBean> carts) {

        for (int i = carts.size() - 1; i >= 0; --i) {
            DrinkOrderCartBean cart = carts.get(i);

            for (ProductInfo product : products) {
                if (cart.getProductId().longValue() == product.id) {
                    product.count = cart.getCount();
                    product.orderTag = cart.getTag();
                    break;
                }
            }
        }

    }

    /**
     * Each call makes a new consumer, which writes the text it receives into keywordSearch.
     */
    public Consumer<String> getKeywordConsumer() {
        return KeywordConsumer2.create(this);
    }

    void setKeyword(String keyword) throws Exception {
        this.keywordSearch.keyword = keyword;
    }
}
