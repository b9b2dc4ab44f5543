/*
 * Shared, stateless check on the footprint-clear response: an ok response is accepted and nothing
 * more is done, while any other response is turned into an HttpErrorException that carries the
 * response.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ClearFootprintsConsumer implements Consumer {

    private static final ClearFootprintsConsumer instance =
            new ClearFootprintsConsumer();

    private ClearFootprintsConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        ResponseJson json = (ResponseJson) o;

        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
    }
}
