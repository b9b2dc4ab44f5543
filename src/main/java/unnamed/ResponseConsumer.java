/*
 * Consumer that casts each value to ResponseJson and passes it to
 * CartPresenter.handleRecommendResponse, together with a wrapped downstream Consumer.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ResponseConsumer implements Consumer {
    private final CartPresenter presenter;
    private final Consumer consumer;

    private ResponseConsumer(CartPresenter cartPresenter, Consumer consumer) {
        this.presenter = cartPresenter;
        this.consumer = consumer;
    }

    public static Consumer create(CartPresenter cartPresenter, Consumer consumer) {
        return new ResponseConsumer(cartPresenter, consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The wrapped consumer goes first and the response second, the order
        // handleRecommendResponse takes.
        this.presenter.handleRecommendResponse(this.consumer, (ResponseJson) obj);
    }
}
