package unnamed;

import com.b2c1919.app.ui.address.CityListSearchAdapter;
import com.b2c1919.app.ui.holder.SettingsViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Binds one holder and forwards each emitted value with it to the search adapter's onItemClicked.
 * Unlike CitySettingsConsumer, it carries no position.
 */
public final class CitySearchResultConsumer implements Consumer {
    private final CityListSearchAdapter adapter;
    private final SettingsViewHolder holder;

    private CitySearchResultConsumer(CityListSearchAdapter cityListSearchAdapter, SettingsViewHolder settingsViewHolder) {
        this.adapter = cityListSearchAdapter;
        this.holder = settingsViewHolder;
    }

    public static Consumer create(CityListSearchAdapter cityListSearchAdapter, SettingsViewHolder settingsViewHolder) {
        return new CitySearchResultConsumer(cityListSearchAdapter, settingsViewHolder);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.adapter.onItemClicked(this.holder, obj);
    }
}
