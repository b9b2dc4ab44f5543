/*
 * RxJava Consumer that casts each value to String and passes it to
 * FilterListFragment.onMaxPriceChanged; ListFragmentTextConsumer is its counterpart for the
 * minimum.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterListFragment;

import io.reactivex.functions.Consumer;

public final class ListFragmentStringConsumer implements Consumer {
    private final FilterListFragment fragment;

    private ListFragmentStringConsumer(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FilterListFragment fragment) {
        return new ListFragmentStringConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a String throws ClassCastException here.
        fragment.onMaxPriceChanged((String) value);
    }
}
