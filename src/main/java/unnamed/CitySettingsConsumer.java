package unnamed;

import com.b2c1919.app.ui.address.CityListAdapter;
import com.b2c1919.app.ui.holder.SettingsViewHolder;

import io.reactivex.functions.Consumer;

/**
 * The position and holder are fixed at creation and passed with each emitted value to onCityItemClicked.
 * The position does not follow later list changes.
 */
public final class CitySettingsConsumer implements Consumer {
    private final CityListAdapter adapter;
    private final int position;
    private final SettingsViewHolder holder;

    private CitySettingsConsumer(CityListAdapter cityListAdapter, int position, SettingsViewHolder settingsViewHolder) {
        this.adapter = cityListAdapter;
        this.position = position;
        this.holder = settingsViewHolder;
    }

    public static Consumer create(CityListAdapter cityListAdapter, int position, SettingsViewHolder settingsViewHolder) {
        return new CitySettingsConsumer(cityListAdapter, position, settingsViewHolder);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.adapter.onCityItemClicked(this.position, this.holder, obj);
    }
}
