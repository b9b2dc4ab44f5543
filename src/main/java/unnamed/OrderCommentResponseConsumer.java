/*
 * Success callback for the comment submit request: each accepted value is cast to ResponseJson and
 * given to handleSubmitResponse, whose exception on a non-ok response propagates out of accept.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderCommentResponseConsumer implements Consumer {
    private final OrderCommentPresenter presenter;

    private OrderCommentResponseConsumer(OrderCommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(OrderCommentPresenter presenter) {
        return new OrderCommentResponseConsumer(presenter);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        presenter.handleSubmitResponse((ResponseJson) lambdaArg);
    }
}
