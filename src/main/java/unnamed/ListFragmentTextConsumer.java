/*
 * RxJava Consumer that casts each value to String and hands it to
 * FilterListFragment.onMinPriceChanged; ListFragmentStringConsumer does the same for the maximum.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterListFragment;

import io.reactivex.functions.Consumer;

public final class ListFragmentTextConsumer implements Consumer {
    private final FilterListFragment fragment;

    private ListFragmentTextConsumer(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FilterListFragment fragment) {
        return new ListFragmentTextConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Throws ClassCastException for a value that is not a String.
        fragment.onMinPriceChanged((String) value);
    }
}
