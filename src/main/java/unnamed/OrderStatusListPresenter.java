/*
 * Holds the paging flow shared by the order-by-state lists; subclasses only choose which request
 * fetches a page.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.PageInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Pages one order list by state, with the same rules as OrderListAllPresenter: the page counter
 * follows the page each reply reports, and failures reach the error consumer as their message.
 */
public abstract class OrderStatusListPresenter extends OrderPayPresenter2 {

    public OrderStatusListPresenter(Object host) {
        super(host);
    }

    protected abstract Observable<ResponseJson<PageInfo<OrderDetailInfo>>> requestPage(int page);

    @Override
    public void loadFirstPage(Consumer<List<OrderDetailInfo>> success, Consumer<String> error) {
        // The counter is reset to 0 before the request, so even a failed first load leaves it at
        // 0.
        page = 0;
        loadPage(success, error);
    }

    @Override
    public void loadNextPage(Consumer<List<OrderDetailInfo>> success, Consumer<String> error) {
        // The counter advances before the request and is restored on failure, so a retry asks for
        // the same page again; for example, at page 2 a failed load of page 3 sets it back to 2.
        int previous = page;
        page++;
        loadPage(success, message -> {
            page = previous;
            error.accept(message);
        });
    }

    private void loadPage(Consumer<List<OrderDetailInfo>> success, Consumer<String> error) {
        // Request failures are turned into the message text from getError before they reach the
        // error consumer.
        submitRequest(requestPage(page), json -> onPage(success, json),
                throwable -> Observable.just(getError(throwable).message).subscribe(error));
    }

    void onPage(Consumer<List<OrderDetailInfo>> success, ResponseJson<PageInfo<OrderDetailInfo>> json) throws Exception {
        // A reply the server marks as not ok is thrown as HttpErrorException, so the counter is
        // not updated and success is not called.
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        page = json.data.page;
        List<OrderDetailInfo> items = json.data.items;
        // A null item list becomes an empty one, so success always receives a list.
        Observable.just(items == null ? Lists.<OrderDetailInfo>newArrayList() : items).subscribe(success);
    }
}
