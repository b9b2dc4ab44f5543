/*
 * Filter used by loadCities to accept a city list only when it is non-null and holds more than 20
 * entries. It is shared as one stateless instance.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;

import io.reactivex.functions.Predicate;

import java.util.List;

final class CityListSizePredicate implements Predicate<List<CityItemInfo>> {
    private static final CityListSizePredicate INSTANCE = new CityListSizePredicate();

    private CityListSizePredicate() {
    }

    public static Predicate<List<CityItemInfo>> getInstance() {
        return INSTANCE;
    }

    @Override public boolean test(List<CityItemInfo> cityItemInfos) throws Exception {
        // Example: a list of 20 cities is rejected and one of 21 is accepted. A null list is
        // rejected before its size is read.
        return cityItemInfos != null && cityItemInfos.size() > 20;
    }
}
