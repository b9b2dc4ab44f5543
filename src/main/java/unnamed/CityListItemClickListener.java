/*
 * Click listener bound to one CityItemInfo row of a CityListAdapter; a click passes that stored
 * city and the clicked view to onCityItemClicked. Each row needs its own instance, because the
 * city is fixed at creation.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.ui.home.drink.address.CityListAdapter;

public final class CityListItemClickListener implements View.OnClickListener {
    private final CityListAdapter adapter;
    private final CityItemInfo city;

    private CityListItemClickListener(CityListAdapter cityListAdapter, CityItemInfo cityItemInfo) {
        this.adapter = cityListAdapter;
        this.city = cityItemInfo;
    }

    public static View.OnClickListener create(CityListAdapter cityListAdapter, CityItemInfo cityItemInfo) {
        return new CityListItemClickListener(cityListAdapter, cityItemInfo);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onCityItemClicked(this.city, view);
    }
}
