/*
 * Stateless response check shared as a single instance. It casts the result to ResponseJson and
 * throws HttpErrorException when the response is not ok; otherwise it does nothing and ignores any
 * data the response carries.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RefundExpressResponseChecker implements Consumer {
    private static final RefundExpressResponseChecker INSTANCE = new RefundExpressResponseChecker();

    private RefundExpressResponseChecker() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        ResponseJson responseJson = (ResponseJson) value;
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson);
        }
    }
}
