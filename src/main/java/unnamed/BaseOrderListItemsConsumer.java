/*
 * Turns a fragment into an RxJava Consumer that casts each accepted value to List and hands it to
 * onLoadMoreSuccess, so a further loaded page of orders reaches the list screen.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class BaseOrderListItemsConsumer implements Consumer {
    private final BaseOrderListFragment fragment;

    private BaseOrderListItemsConsumer(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(BaseOrderListFragment fragment) {
        return new BaseOrderListItemsConsumer(fragment);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        fragment.onLoadMoreSuccess((List) lambdaArg);
    }
}
