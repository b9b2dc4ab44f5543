/*
 * Orders cities ascending by idx and is shared as one stateless instance. It is used by
 * deliverCities to sort hot cities read from the local store.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;

import java.util.Comparator;

final class CityIndexComparator implements Comparator<CityItemInfo> {
    private static final CityIndexComparator INSTANCE = new CityIndexComparator();

    private CityIndexComparator() {
    }

    public static Comparator<CityItemInfo> getInstance() {
        return INSTANCE;
    }

    @Override public int compare(CityItemInfo o1, CityItemInfo o2) {
        // Example: idx 3 against idx 5 gives -2, so the city with idx 3 sorts first.
        return o1.getIdx() - o2.getIdx();
    }
}
