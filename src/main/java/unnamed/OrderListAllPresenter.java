/*
 * Pages through the full order list. loadFirstPage requests page 0 and loadNextPage the page after
 * the current one; each response is unwrapped by its matching handler, which stores the page
 * number the server reports and passes the items to the caller's consumer. Failures reach the
 * caller's error consumer as a message string. The page counter is inherited from
 * OrderPayPresenter2.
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

public class OrderListAllPresenter extends OrderPayPresenter2 {

    public OrderListAllPresenter(Object host) {
        super(host);
    }

    @Override
    public void loadFirstPage(Consumer<List<OrderDetailInfo>> success, Consumer<String> error) {
        // Resets the counter so that a later loadNextPage continues from the start, until the
        // response replaces it with the server's page.
        page = 0;
        submitRequest(OrderModel.orderListAll(0), OrderListPageConsumer.create(this, success), OrderListErrorConsumer.create(this, error));
    }

    void onOrderListPage(Consumer success, ResponseJson lambdaArg) throws Exception {
        if (!lambdaArg.isOk()) {
            throw new HttpErrorException(lambdaArg);
        }
        // Uses the page number the server returns rather than the requested one, so loadNextPage
        // continues from what was actually delivered.
        page = ((PageInfo) lambdaArg.data).page;
        List items = ((PageInfo) lambdaArg.data).items;
        // Observable.just delivers the list to success at once; a null items field becomes an
        // empty list, so the consumer never receives null.
        Observable.just(items == null ? Lists.newArrayList() : items).subscribe(success);
    }

    void onOrderListError(Consumer error, Throwable lambdaArg) throws Exception {
        // Only the message of the error built by getError is forwarded.
        Observable.just(getError(lambdaArg).message).subscribe(error);
    }

    @Override
    public void loadNextPage(Consumer<List<OrderDetailInfo>> success, Consumer<String> error) {
        // Advanced before the request is sent; the error handler rolls it back.
        page++;
        submitRequest(OrderModel.orderListAll(page), OrderListNextPageConsumer.create(this, success), OrderListNextErrorConsumer.create(this, error));
    }

    void onNextOrderPage(Consumer success, ResponseJson lambdaArg) throws Exception {
        if (!lambdaArg.isOk()) {
            throw new HttpErrorException(lambdaArg);
        }
        page = ((PageInfo) lambdaArg.data).page;
        List items = ((PageInfo) lambdaArg.data).items;
        Observable.just(items == null ? Lists.newArrayList() : items).subscribe(success);
    }

    void onNextOrderError(Consumer error, Throwable lambdaArg) throws Exception {
        // For example, with page at 2 the request asks for 3; on failure page goes back to 2, so a
        // retry asks for 3 again.
        page--;
        Observable.just(getError(lambdaArg).message).subscribe(error);
    }
}
