/*
 * Dialog button callback bound to one fragment. Every click is forwarded, with the dialog and the
 * button index, to the fragment's onDialogConfirm method.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.address.NewAddressFragment;

public final class NewAddressDialogClickListener implements DialogInterface.OnClickListener {
    private final NewAddressFragment fragment;

    private NewAddressDialogClickListener(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(NewAddressFragment fragment) {
        return new NewAddressDialogClickListener(fragment);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        fragment.onDialogConfirm(dialog, which);
    }
}
