/*
 * Pages through the delivery order list. loadFirstPage and loadNextPage submit
 * OrderModel.orderListDelivery requests, each paired with small consumer classes that call back
 * into the handle methods here. Both response handlers reject a non-ok response with
 * HttpErrorException, take the page number from the server's PageInfo, and emit its items, using
 * an empty list when the items are null. The inherited page field is the shared state: it is reset
 * to 0 on refresh, advanced before a next-page request, and stepped back when that request fails.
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

public class OrderDeliveryPager extends OrderPayPresenter2 {

    public OrderDeliveryPager(Object host) {
        super(host);
    }

    @Override
    public void loadFirstPage(Consumer<List<OrderDetailInfo>> consumer, Consumer<String> error) {
        this.page = 0;
        submitRequest(OrderModel.orderListDelivery(0), RefreshResponseConsumer
                        .create(this, consumer),
                RefreshErrorConsumer.create(this, error));
    }

    void handleRefreshResponse(Consumer<List<OrderDetailInfo>> consumer, ResponseJson responseJson) throws Exception {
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
        // The counter is raised before the request so that the new number is the one sent. For
        // example, page 2 requests page 3, and handleLoadMoreError brings it back to 2 on failure.
        this.page++;
        submitRequest(OrderModel.orderListDelivery(this.page), LoadMoreResponseConsumer
                        .create(this, consumer),
                LoadMoreErrorConsumer.create(this, error));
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
        this.page--;
        Observable.just(getError(throwable).message).subscribe(error);
    }
}
