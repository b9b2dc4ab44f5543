/*
 * Click listener that carries no row data: a click only passes the clicked view to the adapter's
 * onLocationClicked, so one instance can serve any view it is set on.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.drink.address.CityListAdapter;

public final class CityListViewClickListener implements View.OnClickListener {
    private final CityListAdapter adapter;

    private CityListViewClickListener(CityListAdapter cityListAdapter) {
        this.adapter = cityListAdapter;
    }

    public static View.OnClickListener create(CityListAdapter cityListAdapter) {
        return new CityListViewClickListener(cityListAdapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onLocationClicked(view);
    }
}
