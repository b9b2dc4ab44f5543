/*
 * Pages through the waiting-for-delivery order list. loadFirstPage and loadNextPage submit
 * OrderModel.orderListWaitingDelivery requests, each paired with consumer classes that call back
 * into the handle methods here. Both response handlers throw HttpErrorException on a non-ok
 * response; otherwise they take the page from the server's PageInfo and emit its items, or an
 * empty list when the items are null. The inherited page field is shared by all of these methods:
 * it is reset to 0 on refresh, raised before a next-page request, and lowered again when that
 * request fails.
 */
package unnamed;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.PageInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class WaitingDeliveryPager extends OrderPayPresenter2 {

    public WaitingDeliveryPager(Object host) {
        super(host);
    }

    @Override
    public void loadFirstPage(Consumer<List<OrderDetailInfo>> consumer, Consumer<String> error) {
        this.page = 0;
        // This sends this.page just after it is reset, so a refresh always requests page 0.
        submitRequest(OrderModel.orderListWaitingDelivery(this.page),
                WaitingDeliveryRefreshResponseConsumer.create(this, consumer),
                WaitingDeliveryRefreshErrorConsumer.create(this, error));
    }

    void handleRefreshResponse(Consumer<List<OrderDetailInfo>> consumer, ResponseJson responseJson)
            throws Exception {
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson);
        }
        this.page = ((PageInfo) responseJson.data).page;
        List<OrderDetailInfo> dataList = ((PageInfo) responseJson.data).items;
        dataList = dataList == null ? Lists.newArrayList() : dataList;
        Observable.just(dataList).subscribe(consumer);
    }

    void handleRefreshError(Consumer<String> error, Throwable throwable) throws Exception {
        Observable.just(getError(throwable).message).subscribe(error);
    }

    @Override
    public void loadNextPage(Consumer<List<OrderDetailInfo>> consumer, Consumer<String> error) {
        // The counter is raised first so that the request carries the new number. For example,
        // page 4 requests page 5; a success overwrites the counter with the server's page, and a
        // failure returns it to 4.
        this.page++;
        submitRequest(OrderModel.orderListWaitingDelivery(this.page),
                WaitingDeliveryLoadMoreResponseConsumer.create(this, consumer),
                WaitingDeliveryLoadMoreErrorConsumer.create(this, error));
    }

    void handleLoadMoreResponse(Consumer<List<OrderDetailInfo>> consumer, ResponseJson responseJson)
            throws Exception {
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson);
        }
        this.page = ((PageInfo) responseJson.data).page;
        List<OrderDetailInfo> dataList = ((PageInfo) responseJson.data).items;
        dataList = dataList == null ? Lists.newArrayList() : dataList;
        Observable.just(dataList).subscribe(consumer);
    }

    void handleLoadMoreError(Consumer<String> error, Throwable throwable) throws Exception {
        // This undoes the increment in loadNextPage, so the next call asks for the same page
        // again.
        this.page--;
        Observable.just(getError(throwable).message).subscribe(error);
    }
}
