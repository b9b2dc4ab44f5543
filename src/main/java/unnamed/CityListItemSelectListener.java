/*
 * Implements CityListAdapter's city-click callback by calling selectCity on the held
 * CityListFragment with the tapped CityItemInfo. Unlike CityListItemClickListener, it stores no
 * city and receives one on each call.
 */
package unnamed;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.ui.home.drink.address.CityListAdapter;
import com.b2c1919.app.ui.home.drink.address.CityListFragment;

public final class CityListItemSelectListener implements CityListAdapter.OnCityClickListener {
    private final CityListFragment fragment;

    private CityListItemSelectListener(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    public static CityListAdapter.OnCityClickListener create(CityListFragment cityListFragment) {
        return new CityListItemSelectListener(cityListFragment);
    }

    @Override
    public void onCityClick(CityItemInfo cityItemInfo) {
        this.fragment.selectCity(cityItemInfo);
    }
}
