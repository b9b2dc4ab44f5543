/*
 * Loads the user's browsing footprints page by page and clears them. loadFootprints asks for page
 * 0 and loadMoreFootprints asks for the page after the last one received; each response passes
 * through a small consumer back into onPageLoaded or onMorePageLoaded, which check it, record its
 * page number in currentPage and emit the item list to the caller. Errors from each request come
 * back to a matching handler that passes them to throwError.
 */
package unnamed;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MyHistoryPresenter extends BasePresenter {
    /**
     * Page reported by the last successful load; the next load-more asks for this plus one, so
     * after a response with page 2 it requests page 3. A failed request leaves the value
     * unchanged, so a retry asks for the same page again.
     */
    private int currentPage = 0;

    public MyHistoryPresenter(Object target) {
        super(target);
    }

    public void loadFootprints(Consumer<List<ProductInfo>> consumer) {
        submitRequest(UserModel.footprint(0),
                PageLoadConsumer.of(this, consumer),
                LoadErrorConsumer.of(this));
    }

    void onPageLoaded(Consumer success, ResponseJson resp) throws Exception {
        // A non-ok response throws before currentPage changes or the callback runs.
        if (!resp.isOk()) {
            throw new HttpErrorException(resp);
        }

        List<ProductInfo> data = ((PageInfo<ProductInfo>) resp.data).items;
        currentPage = ((PageInfo<ProductInfo>) resp.data).page;

        // A null items list is replaced with an empty one, so the callback always receives a list;
        // Observable.just delivers it synchronously on this thread.
        Observable.just(data == null ? Lists.<ProductInfo>newArrayList() : data)
                .subscribe(success);
    }

    void onLoadError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    public void loadMoreFootprints(Consumer<List<ProductInfo>> consumer) {
        submitRequest(UserModel.footprint(currentPage + 1),
                LoadMorePageConsumer.of(this, consumer),
                LoadMoreErrorConsumer2.of(this));
    }

    /**
     * Same handling as onPageLoaded; the page number taken from the response becomes the base for
     * the following load-more.
     */
    void onMorePageLoaded(Consumer success, ResponseJson resp) throws Exception {
        if (!resp.isOk()) {
            throw new HttpErrorException(resp);
        }

        List<ProductInfo> data = ((PageInfo<ProductInfo>) resp.data).items;
        currentPage = ((PageInfo<ProductInfo>) resp.data).page;

        Observable.just(data == null ? Lists.<ProductInfo>newArrayList() : data)
                .subscribe(success);
    }

    void onLoadMoreError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    /**
     * The response is checked by ClearFootprintsConsumer, which throws on a non-ok result; the
     * action is handed to submitRequest along with the success and error consumers.
     */
    public void clearFootprints(Action action) {
        submitRequest(UserModel.footprintClear(),
                ClearFootprintsConsumer.getInstance(),
                ClearErrorConsumer.of(this),
                action);
    }

    void onClearError(Throwable throwable) throws Exception {
        throwError(throwable);
    }
}
