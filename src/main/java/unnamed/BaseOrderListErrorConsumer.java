/*
 * Adapts a fragment to an RxJava Consumer: each accepted value is cast to String and passed to
 * onRefreshError, so a refresh error message reaches the list screen.
 */
package unnamed;

import com.b2c1919.app.ui.order.list.BaseOrderListFragment;

import io.reactivex.functions.Consumer;

public final class BaseOrderListErrorConsumer implements Consumer {
    private final BaseOrderListFragment fragment;

    private BaseOrderListErrorConsumer(BaseOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(BaseOrderListFragment fragment) {
        return new BaseOrderListErrorConsumer(fragment);
    }

    @Override
    public void accept(Object lambdaArg) throws Exception {
        // A value that is not a String fails here with ClassCastException.
        fragment.onRefreshError((String) lambdaArg);
    }
}
