package unnamed;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

/**
 * Confirm handler for a custom dialog view. It hands onRefreshConfirm the dialog, the address and
 * presenter captured at creation, and the clicked view.
 */
public final class AddressDialogConfirmListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final AddressNewInfo addressInfo;
    private final AddressListPresenter presenter;

    private AddressDialogConfirmListener(AlertDialog dialog, AddressNewInfo addressInfo, AddressListPresenter presenter) {
        this.dialog = dialog;
        this.addressInfo = addressInfo;
        this.presenter = presenter;
    }

    public static View.OnClickListener create(AlertDialog dialog, AddressNewInfo addressInfo, AddressListPresenter presenter) {
        return new AddressDialogConfirmListener(dialog, addressInfo, presenter);
    }

    @Override
    public void onClick(View view) {
        DrinkShippingAddressViewHolder.onRefreshConfirm(dialog, addressInfo, presenter, view);
    }
}
