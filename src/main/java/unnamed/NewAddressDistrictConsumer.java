/*
 * Success callback that passes each loaded district item to the fragment's onDistrictLoaded
 * method. When it is wrapped by DistrictResponseConsumer2, null items never arrive here.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

public final class NewAddressDistrictConsumer implements Consumer<CityDistrictItemInfo> {
    private final NewAddressFragment fragment;

    private NewAddressDistrictConsumer(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<CityDistrictItemInfo> create(NewAddressFragment fragment) {
        return new NewAddressDistrictConsumer(fragment);
    }

    /**
     * Called once per emitted item, with the item passed on unchanged.
     */
    @Override public void accept(CityDistrictItemInfo districtItemInfo) throws Exception {
        fragment.onDistrictLoaded(districtItemInfo);
    }
}
