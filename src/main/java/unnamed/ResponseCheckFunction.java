/*
 * Stateless RxJava Function shared as one instance. It returns true when the ResponseJson reports
 * isOk and throws HttpErrorException otherwise; submitRefund uses it to reduce the reply to a
 * Boolean.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class ResponseCheckFunction implements Function<ResponseJson, Boolean> {
    private static final ResponseCheckFunction instance = new ResponseCheckFunction();

    private ResponseCheckFunction() {
    }

    public static Function<ResponseJson, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean apply(ResponseJson o) throws Exception {
        if (!o.isOk()) {
            throw new HttpErrorException(o);
        }
        return true;
    }
}
