/*
 * Adapts a fragment to an RxJava Action that takes no value; running it calls the fragment's
 * reloadOnError. Instances come only from create, since the constructor is private.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

import io.reactivex.functions.Action;

public final class BaseOrderListFinishAction implements Action {
    private final BaseOrderListFragment fragment;

    private BaseOrderListFinishAction(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action create(BaseOrderListFragment fragment) {
        return new BaseOrderListFinishAction(fragment);
    }

    @Override
    public void run() throws Exception {
        fragment.reloadOnError();
    }
}
