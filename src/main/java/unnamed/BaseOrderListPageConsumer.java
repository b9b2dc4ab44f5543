/*
 * Adapts a fragment to an RxJava Consumer that casts each accepted value to List and passes it to
 * onRefreshSuccess, so a freshly loaded first page replaces the list content.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class BaseOrderListPageConsumer implements Consumer {
    private final BaseOrderListFragment fragment;

    private BaseOrderListPageConsumer(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(BaseOrderListFragment fragment) {
        return new BaseOrderListPageConsumer(fragment);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        fragment.onRefreshSuccess((List) lambdaArg);
    }
}
