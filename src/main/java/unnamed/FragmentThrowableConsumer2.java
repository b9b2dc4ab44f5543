/*
 * Forwards each value this RxJava Consumer receives to the bound fragment's onBindUiError, so an
 * error path can be passed by reference.
 */
package unnamed;

import com.b2c1919.app.ui.base.RxBaseFragment;

import io.reactivex.functions.Consumer;

public final class FragmentThrowableConsumer2 implements Consumer {
    private final RxBaseFragment fragment;

    private FragmentThrowableConsumer2(RxBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(RxBaseFragment fragment) {
        return new FragmentThrowableConsumer2(fragment);
    }

    @Override
    public void accept(Object v) throws Exception {
        // Values must be Throwables; any other type raises ClassCastException.
        fragment.onBindUiError((Throwable) v);
    }
}
