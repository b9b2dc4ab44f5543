/*
 * Holds no state and forwards dialog clicks to the static VoiceCartsDialogFragment.onCancelDialog,
 * so one eagerly created instance is shared by every caller of getInstance.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.voice.fragment.VoiceCartsDialogFragment;

public final class CartsDialogDefaultClickListener implements DialogInterface.OnClickListener {
    private static final CartsDialogDefaultClickListener instance = new CartsDialogDefaultClickListener();

    private CartsDialogDefaultClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        VoiceCartsDialogFragment.onCancelDialog(dialogInterface, which);
    }
}
