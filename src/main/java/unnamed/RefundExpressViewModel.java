/*
 * Collects an express company and an express number from setter consumers, then submits them with
 * the refund id from the host activity's intent. The two fields change only through those
 * consumers. submitRefundExpress sends whatever they hold at call time, which is null for any
 * field whose consumer has not yet received a value.
 */
package unnamed;

import com.b2c1919.app.model.OrderModel;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class RefundExpressViewModel extends BasePresenter {
    private String expressCompany;
    private String expressNumber;
    /**
     * Read once in the field initializer after super(host) returns; it is 0 when the intent lacks
     * KEY_ID.
     */
    private long refundId = getActivity().getIntent().getLongExtra("KEY_ID", 0L);

    public RefundExpressViewModel(Object host) {
        super(host);
    }

    public void submitRefundExpress(Action action) {
        submitRequestThrowError(OrderModel.refundExpress(this.refundId, this.expressCompany, this.expressNumber),
                RefundExpressResponseChecker.getInstance(), action);
    }

    public Consumer<String> getExpressNumberSetter() {
        return RefundExpressNumberConsumer.create(this);
    }

    void setExpressNumber(String expressNumber) throws Exception {
        this.expressNumber = expressNumber;
    }

    public Consumer<String> getExpressCompanySetter() {
        return RefundExpressCompanyConsumer.create(this);
    }

    void setExpressCompany(String expressCompany) throws Exception {
        this.expressCompany = expressCompany;
    }
}
