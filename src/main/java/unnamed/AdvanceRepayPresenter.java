package unnamed;

import com.b2c1919.app.model.WhiteBarRepayModel;
import com.b2c1919.app.model.entity.AdvanceRepayInfo;
import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;

import io.reactivex.functions.Consumer;

/**
 * Early repayment of white-bar bills: the bills that may be repaid, the amount one bill would
 * need now, and the repayment itself. Failures go to throwError.
 */
public class AdvanceRepayPresenter extends BasePresenter {

    public AdvanceRepayPresenter(Object host) {
        super(host);
    }

    public void loadAdvanceRepayInfo(Consumer<AdvanceRepayInfo> consumer) {
        submitRequestThrowError(toRequestOK(WhiteBarRepayModel.getAdvanceRepayList()), consumer);
    }

    /**
     * The trial of one bill: what repaying it now would cost. The progress that the screen shows
     * while it loads ends with it; a failure also reaches onError.
     */
    public void loadBillDetail(long id, Consumer<WhiteBarBillDetailInfo> consumer, Consumer<Throwable> onError) {
        submitRequest(toRequestOK(WhiteBarRepayModel.getAdvanceRepayTrial(id)), detail -> {
            getActivity().setProgressVisible(false);
            consumer.accept(detail);
        }, throwable -> {
            throwError(throwable);
            onError.accept(throwable);
        });
    }

    /**
     * The consumer gets true once the bill was repaid.
     */
    public void advanceRepay(long id, long amount, String password, Consumer<Boolean> consumer) {
        submitRequestThrowError(WhiteBarRepayModel.repayWhitebarAdvance(id, amount, password), WhiteBarRepayResponseConsumer.create(consumer));
    }
}
