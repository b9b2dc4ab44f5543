/*
 * Lists orders with a return or refund by supplying OrderModel.orderListRefund as the page
 * request; paging, page counting and error handling all come from OrderStatusListPresenter.
 */
package unnamed;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.PageInfo;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;

/**
 * Orders with a return or refund.
 */
public class OrderRefundListPresenter extends OrderStatusListPresenter {

    public OrderRefundListPresenter(Object host) {
        super(host);
    }

    @Override
    protected Observable<ResponseJson<PageInfo<OrderDetailInfo>>> requestPage(int page) {
        return OrderModel.orderListRefund(page);
    }
}
