/*
 * Package-private RxJava Consumer that pairs an Action1 with the presenter and hands each
 * ResponseJson to onApplyRefundResponse. An exception that method throws for a non-ok reply
 * propagates out of accept.
 */
package unnamed;

import com.b2c1919.app.util.Action1;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ApplyRefundResponseConsumer implements Consumer {
    private final ApplyRefundPresenter presenter;
    private final Action1 action;

    private ApplyRefundResponseConsumer(ApplyRefundPresenter presenter, Action1 action) {
        this.presenter = presenter;
        this.action = action;
    }

    public static Consumer create(ApplyRefundPresenter presenter, Action1 action) {
        return new ApplyRefundResponseConsumer(presenter, action);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onApplyRefundResponse(action, (ResponseJson) o);
    }
}
