/*
 * RxJava Predicate that casts each value to String and returns FilterListFragment.isMaxPriceValid
 * for it; ListFragmentStringPredicate does the same for the minimum price.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterListFragment;

import io.reactivex.functions.Predicate;

public final class ListFragmentFilterPredicate implements Predicate {
    private final FilterListFragment fragment;

    private ListFragmentFilterPredicate(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    public static Predicate create(FilterListFragment fragment) {
        return new ListFragmentFilterPredicate(fragment);
    }

    @Override
    public boolean test(Object value) throws Exception {
        // A value that is not a String throws ClassCastException, while null passes the cast.
        return fragment.isMaxPriceValid((String) value);
    }
}
