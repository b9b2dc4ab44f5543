package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.ui.address.NewAddressFragment$2;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Forwards a loaded district list, unchecked, to the NewAddressFragment$2 instance that created
 * this consumer.
 */
public final class DistrictListConsumer implements Consumer<List<CityDistrictItemInfo>> {
    private final NewAddressFragment$2 owner;

    private DistrictListConsumer(NewAddressFragment$2 owner) {
        this.owner = owner;
    }

    public static Consumer<List<CityDistrictItemInfo>> create(NewAddressFragment$2 owner) {
        return new DistrictListConsumer(owner);
    }

    @Override public void accept(List<CityDistrictItemInfo> cityDistrictItemInfos) throws Exception {
        owner.onDistrictListLoaded(cityDistrictItemInfos);
    }
}
