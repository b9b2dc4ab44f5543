/*
 * Response handler for submitCardInfo that turns the server's reply into either a success action
 * or an exception.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class SubmitCardInfoConsumer implements Consumer {

    private final Action onSuccess;

    private SubmitCardInfoConsumer(Action onSuccess) {
        this.onSuccess = onSuccess;
    }

    public static Consumer create(Action onSuccess) {
        return new SubmitCardInfoConsumer(onSuccess);
    }

    @Override
    public void accept(Object value) throws Exception {
        ResponseJson json = (ResponseJson) value;
        if (json.isOk()) {
            this.onSuccess.run();
        } else {
            // A non-ok response is thrown as an HttpErrorException built from the whole response,
            // so onSuccess never runs for it.
            throw new HttpErrorException(json);
        }
    }
}
