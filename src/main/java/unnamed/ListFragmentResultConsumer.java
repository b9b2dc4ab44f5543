/*
 * RxJava Consumer bound to a FilterListFragment that forwards each emitted value unchanged to
 * onConfirmClick.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterListFragment;

import io.reactivex.functions.Consumer;

public final class ListFragmentResultConsumer implements Consumer {
    private final FilterListFragment fragment;

    private ListFragmentResultConsumer(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FilterListFragment fragment) {
        return new ListFragmentResultConsumer(fragment);
    }

    /**
     * The value is passed as an Object, so onConfirmClick must declare a parameter that accepts
     * it.
     */
    @Override
    public void accept(Object value) throws Exception {
        fragment.onConfirmClick(value);
    }
}
