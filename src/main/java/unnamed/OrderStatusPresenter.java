/*
 * Checks a payment's status with ids taken from the hosting activity's intent. queryStatus submits
 * the request, OrderStatusResponseConsumer sends each response to handleQueryResult, and failures
 * reach the caller as message text.
 */
package unnamed;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.OrderStatusInfo;
import com.b2c1919.app.model.entity.RecommendTypeEnum;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class OrderStatusPresenter extends RecommendPager {

    /**
     * Field initializers run after super(base) returns, so the activity and its intent must be
     * reachable by then.
     */
    private String paymentId = this.getActivity().getIntent().getStringExtra("KEY_ID");
    private OrderPaymentTypeEnum paymentType = (OrderPaymentTypeEnum) this.getActivity().getIntent().getSerializableExtra("KEY_TYPE");
    /**
     * Absent extras leave orderId and amount at 0.
     */
    private long orderId = this.getActivity().getIntent().getLongExtra("KEY_ORDER_ID", 0L);
    private long amount = this.getActivity().getIntent().getLongExtra("KEY_AMOUNT", 0L);

    public OrderStatusPresenter(Object base) {
        super(base);
    }

    @Override
    protected RecommendTypeEnum getRecommendType() {
        return RecommendTypeEnum.pay;
    }

    public void queryStatus(Consumer<OrderStatusInfo> statusConsumer, Consumer<String> errorConsumer) {
        this.submitRequest(OrderModel.queryOrderStatus(this.paymentId, this.paymentType), OrderStatusResponseConsumer.create(this, statusConsumer, errorConsumer), OrderStatusErrorConsumer.create(errorConsumer));
    }

    void handleQueryResult(Consumer statusConsumer, Consumer errorConsumer, ResponseJson json) throws Exception {
        if (json.isOk()) {
            Observable.just(json.data).subscribe(statusConsumer);
            // Runs only after statusConsumer has received the data. The long amount is cast to
            // int, so values past the int range wrap.
            Analytics.trackPayment("" + this.orderId, this.paymentType.name(), (int) this.amount);
        } else {
            errorConsumer.accept(json.msg);
        }

    }
}
