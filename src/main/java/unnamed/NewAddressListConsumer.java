/*
 * Success callback for saving an address. It hands the resulting address list, unchanged, to the
 * fragment's onSaveSuccess method.
 */
package unnamed;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.address.NewAddressFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class NewAddressListConsumer implements Consumer<List<AddressNewInfo>> {
    private final NewAddressFragment fragment;

    private NewAddressListConsumer(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer<List<AddressNewInfo>> create(NewAddressFragment fragment) {
        return new NewAddressListConsumer(fragment);
    }

    /**
     * The list is whatever the save request emits, with no null or empty check.
     */
    @Override public void accept(List<AddressNewInfo> addressNewInfos) throws Exception {
        fragment.onSaveSuccess(addressNewInfos);
    }
}
