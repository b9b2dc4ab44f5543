/*
 * RxJava Consumer bound to a FilterListFragment that forwards each emitted value, uncast, to
 * onClearClick.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterListFragment;

import io.reactivex.functions.Consumer;

public final class ListFragmentItemConsumer implements Consumer {
    private final FilterListFragment fragment;

    private ListFragmentItemConsumer(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FilterListFragment fragment) {
        return new ListFragmentItemConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Unlike the price consumers there is no String cast, so a value of any type reaches
        // onClearClick.
        fragment.onClearClick(value);
    }
}
