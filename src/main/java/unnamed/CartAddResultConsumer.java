/*
 * Success consumer for a server cart add. A ResponseJson whose isOk is false becomes an
 * HttpErrorException carrying the reply's msg, and the action is skipped. Otherwise the action is
 * called with the reply's data.
 */
package unnamed;

import com.b2c1919.app.util.Action1;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartAddResultConsumer implements Consumer {
    private final Action1 action;

    private CartAddResultConsumer(Action1 action) {
        this.action = action;
    }

    public static Consumer create(Action1 action) {
        return new CartAddResultConsumer(action);
    }

    @Override
    public void accept(Object o) throws Exception {
        ResponseJson responseJson = (ResponseJson) o;
        if (!responseJson.isOk()) {
            throw new HttpErrorException(responseJson.msg);
        }
        this.action.call(responseJson.data);
    }
}
