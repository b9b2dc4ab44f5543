/*
 * Success callback for OrderStatusPresenter.queryStatus. It holds the presenter and the caller's
 * two consumers, and passes each response, cast to ResponseJson, to handleQueryResult, which picks
 * the status or error path from json.isOk().
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderStatusResponseConsumer implements Consumer {

    private final OrderStatusPresenter presenter;
    private final Consumer             statusConsumer;
    private final Consumer             errorConsumer;

    private OrderStatusResponseConsumer(OrderStatusPresenter presenter, Consumer statusConsumer, Consumer errorConsumer) {
        this.presenter = presenter;
        this.statusConsumer = statusConsumer;
        this.errorConsumer = errorConsumer;
    }

    public static Consumer create(OrderStatusPresenter presenter, Consumer statusConsumer, Consumer errorConsumer) {
        return new OrderStatusResponseConsumer(presenter, statusConsumer, errorConsumer);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Exceptions thrown by handleQueryResult propagate out of accept.
        this.presenter.handleQueryResult(this.statusConsumer, this.errorConsumer, (ResponseJson) value);
    }
}
