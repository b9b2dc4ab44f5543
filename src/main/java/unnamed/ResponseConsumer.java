package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Hands each response to handleRecommendResponse along with the consumer captured at creation,
 * passing the consumer before the response.
 */
final class ResponseConsumer implements Consumer {
    private final CartPresenter arg$1;
    private final Consumer arg$2;

    private ResponseConsumer(CartPresenter cartPresenter, Consumer consumer) {
        this.arg$1 = cartPresenter;
        this.arg$2 = consumer;
    }

    public static Consumer lambdaFactory$(CartPresenter cartPresenter, Consumer consumer) {
        return new ResponseConsumer(cartPresenter, consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1.handleRecommendResponse(this.arg$2, (ResponseJson) obj);
    }
}
