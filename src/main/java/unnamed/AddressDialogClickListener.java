package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

/**
 * Dialog button handler carrying the address and coordinates fixed at creation. confirmDelete
 * receives them plus the dialog and the pressed button index, so one handler can serve several
 * buttons.
 */
public final class AddressDialogClickListener implements DialogInterface.OnClickListener {
    private final AddressListPresenter presenter;
    private final AddressNewInfo addressInfo;
    private final double latitude;
    private final double longitude;

    private AddressDialogClickListener(AddressListPresenter presenter, AddressNewInfo addressInfo,
            double latitude, double longitude) {
        this.presenter = presenter;
        this.addressInfo = addressInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static DialogInterface.OnClickListener create(AddressListPresenter presenter,
            AddressNewInfo addressInfo, double latitude, double longitude) {
        return new AddressDialogClickListener(presenter, addressInfo, latitude, longitude);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        DrinkShippingAddressViewHolder.confirmDelete(presenter, addressInfo, latitude, longitude, dialogInterface, which);
    }
}
