package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.CityListAdapter;

/**
 * Forwards clicks to onCurrentCityClicked. No position is captured, so the handler works from the view
 * alone.
 */
public final class CityListClickListener implements View.OnClickListener {
    private final CityListAdapter adapter;

    private CityListClickListener(CityListAdapter cityListAdapter) {
        this.adapter = cityListAdapter;
    }

    public static View.OnClickListener create(CityListAdapter cityListAdapter) {
        return new CityListClickListener(cityListAdapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onCurrentCityClicked(view);
    }
}
