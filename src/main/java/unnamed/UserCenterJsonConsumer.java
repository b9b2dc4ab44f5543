/*
 * Casts each emitted value to ResponseJson and passes it, with the wrapped consumer, to
 * UserCenterRequestHandler.handleJsonResponse. A value of another type makes accept throw
 * ClassCastException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class UserCenterJsonConsumer implements Consumer {
    private final Consumer consumer;

    private UserCenterJsonConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new UserCenterJsonConsumer(consumer);
    }

    @Override
    public void accept(Object response) throws Exception {
        UserCenterRequestHandler.handleJsonResponse(consumer, (ResponseJson) response);
    }
}
