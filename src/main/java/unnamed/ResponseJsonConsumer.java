/*
 * Adapts an RxJava Consumer, visible only within the package, that casts each value to
 * ResponseJson and hands it, along with a wrapped Consumer, to the static
 * CartController.handleResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ResponseJsonConsumer implements Consumer {
    private final Consumer consumer;

    private ResponseJsonConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new ResponseJsonConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The wrapped consumer is passed first and the cast response second; a value that is not a
        // ResponseJson throws here.
        CartController.handleResponse(this.consumer, (ResponseJson) obj);
    }
}
