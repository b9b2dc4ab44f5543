/*
 * Shared mapper with no state that casts each stream item to ResponseJson and returns the result
 * of DrinkPresenter.mapResponse for it.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class ResponseDataMapper implements Function {
    private static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

    private ResponseDataMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return DrinkPresenter.mapResponse((ResponseJson) obj);
    }
}
