/*
 * Adapts a fragment to an RxJava Consumer: each accepted value is cast to String and passed to
 * onLoadMoreError, so a failed further-page load is shown as a message.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

import io.reactivex.functions.Consumer;

public final class BaseOrderListMessageConsumer implements Consumer {
    private final BaseOrderListFragment fragment;

    private BaseOrderListMessageConsumer(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(BaseOrderListFragment fragment) {
        return new BaseOrderListMessageConsumer(fragment);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        fragment.onLoadMoreError((String) lambdaArg);
    }
}
