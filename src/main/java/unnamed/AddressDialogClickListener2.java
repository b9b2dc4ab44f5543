/*
 * Stateless dialog button listener, shared as a single instance, that hands every click, with its
 * dialog and button index, straight to the address list adapter's static dismissDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.user.address.AccountAddressListAdapter;

public final class AddressDialogClickListener2 implements DialogInterface.OnClickListener {

    private static final AddressDialogClickListener2 instance =
            new AddressDialogClickListener2();

    private AddressDialogClickListener2() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountAddressListAdapter.dismissDialog(dialog, which);
    }
}
