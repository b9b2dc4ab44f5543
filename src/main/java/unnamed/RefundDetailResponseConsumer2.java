/*
 * Package-private RxJava Consumer that pairs the presenter with an Action1 and sends each
 * ResponseJson to onRefundDetailLoaded. A non-ok reply makes that method throw, so the exception
 * leaves accept and the action is not called.
 */
package unnamed;

import com.b2c1919.app.util.Action1;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RefundDetailResponseConsumer2 implements Consumer {
    private final RefundDetailPresenter presenter;
    private final Action1 action;

    private RefundDetailResponseConsumer2(RefundDetailPresenter presenter, Action1 action) {
        this.presenter = presenter;
        this.action = action;
    }

    public static Consumer create(RefundDetailPresenter presenter, Action1 action) {
        return new RefundDetailResponseConsumer2(presenter, action);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.onRefundDetailLoaded(action, (ResponseJson) o);
    }
}
