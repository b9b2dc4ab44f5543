/*
 * Stateless shared filter for loadCityList: a list passes only when hasEnoughCities sees more than
 * 50 entries, so a null list or one with 50 or fewer is dropped.
 */
package unnamed;

import io.reactivex.functions.Predicate;

import java.util.List;

final class LargeCityListPredicate implements Predicate {
    private static final LargeCityListPredicate INSTANCE = new LargeCityListPredicate();

    private LargeCityListPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object obj) throws Exception {
        return CityListPresenter.hasEnoughCities((List) obj);
    }
}
