/*
 * Holds one listener and passes each district list it receives to that listener's onDeleteSuccess
 * method. It can only be built through create, because the constructor is private.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Forwards a loaded district list, unchecked, to the NewAddressFragment.LabelTagClickListener instance that created
 * this consumer.
 */
public final class DistrictListConsumer implements Consumer<List<CityDistrictItemInfo>> {
    /**
     * Fixed at construction; every list accepted by this instance goes to this one listener.
     */
    private final NewAddressFragment.LabelTagClickListener owner;

    private DistrictListConsumer(NewAddressFragment.LabelTagClickListener owner) {
        this.owner = owner;
    }

    public static Consumer<List<CityDistrictItemInfo>> create(NewAddressFragment.LabelTagClickListener owner) {
        return new DistrictListConsumer(owner);
    }

    @Override public void accept(List<CityDistrictItemInfo> cityDistrictItemInfos) throws Exception {
        owner.onDeleteSuccess(cityDistrictItemInfos);
    }
}
