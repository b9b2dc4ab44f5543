/*
 * Orders cities ascending by idx and is shared as one stateless instance. deliverHotCities uses it
 * to sort the hot-city list received from the network.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;

import java.util.Comparator;

final class HotCityIndexComparator implements Comparator<CityItemInfo> {
    private static final HotCityIndexComparator INSTANCE = new HotCityIndexComparator();

    private HotCityIndexComparator() {
    }

    public static Comparator<CityItemInfo> getInstance() {
        return INSTANCE;
    }

    /**
     * Example: idx 7 against idx 2 gives 5, so the city with idx 2 sorts first.
     */
    @Override public int compare(CityItemInfo o1, CityItemInfo o2) {
        return o1.getIdx() - o2.getIdx();
    }
}
