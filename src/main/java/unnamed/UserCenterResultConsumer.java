/*
 * Casts each emitted value to ResponseJson and hands it, with the wrapped consumer, to
 * UserCenterRequestHandler.handleResponse. The JSON consumer routes the same type to
 * handleJsonResponse instead.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class UserCenterResultConsumer implements Consumer {
    private final Consumer consumer;

    private UserCenterResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new UserCenterResultConsumer(consumer);
    }

    @Override
    public void accept(Object response) throws Exception {
        UserCenterRequestHandler.handleResponse(consumer, (ResponseJson) response);
    }
}
