/*
 * Forwards each REST error value to the fragment's onRestError together with the presenter fixed
 * at creation, so the fragment can tell which presenter's request failed.
 */
package unnamed;

import com.b2c1919.app.model.entity.RestErrorInfo;
import com.b2c1919.app.ui.base.RxBaseFragment;

import io.reactivex.functions.Consumer;

public final class FragmentRestErrorConsumer implements Consumer {
    private final RxBaseFragment fragment;
    private final BasePresenter presenter;

    private FragmentRestErrorConsumer(RxBaseFragment fragment, BasePresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    public static Consumer create(RxBaseFragment fragment, BasePresenter presenter) {
        return new FragmentRestErrorConsumer(fragment, presenter);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The value must be a RestErrorInfo, not a Throwable; any other type raises
        // ClassCastException.
        fragment.onRestError(presenter, (RestErrorInfo) v);
    }
}
