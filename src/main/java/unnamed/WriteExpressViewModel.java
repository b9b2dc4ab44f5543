package unnamed;

import com.b2c1919.app.model.RefundModel;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;

/**
 * Sends the return's express company and number.
 */
public class WriteExpressViewModel extends BasePresenter {

    public WriteExpressViewModel(Object host) {
        super(host);
    }

    /**
     * action runs once the server took the express info; failures go to throwError.
     */
    public void submitExpressInfo(String returnId, String expressCompany, String expressNo, Action action) {
        submitRequestThrowError(RefundModel.submitExpress(returnId, expressCompany, expressNo), json -> onSubmitted(json, action));
    }

    void onSubmitted(ResponseJson json, Action action) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        action.run();
    }
}
