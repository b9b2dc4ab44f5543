/*
 * RxJava Predicate that casts each value to String and returns what
 * FilterListFragment.isMinPriceValid says about it; ListFragmentFilterPredicate is its twin for
 * the maximum price.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterListFragment;

import io.reactivex.functions.Predicate;

public final class ListFragmentStringPredicate implements Predicate {
    private final FilterListFragment fragment;

    private ListFragmentStringPredicate(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    public static Predicate create(FilterListFragment fragment) {
        return new ListFragmentStringPredicate(fragment);
    }

    @Override
    public boolean test(Object value) throws Exception {
        // A value that is not a String throws ClassCastException before the check runs.
        return fragment.isMinPriceValid((String) value);
    }
}
