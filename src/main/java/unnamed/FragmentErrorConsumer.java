/*
 * Forwards each value this RxJava Consumer receives to the bound fragment's onBindDataError, so an
 * error path can be passed by reference.
 */
package unnamed;

import com.b2c1919.app.ui.base.RxBaseFragment;

import io.reactivex.functions.Consumer;

public final class FragmentErrorConsumer implements Consumer {
    private final RxBaseFragment fragment;

    private FragmentErrorConsumer(RxBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(RxBaseFragment fragment) {
        return new FragmentErrorConsumer(fragment);
    }

    @Override
    public void accept(Object v) throws Exception {
        // Values must be Throwables; any other type raises ClassCastException.
        fragment.onBindDataError((Throwable) v);
    }
}
