/*
 * Adapts a dialog button listener that forwards the dialog and the pressed button to
 * VoiceCartsDialogFragment.onConfirmClear; instances come only from create.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.voice.fragment.VoiceCartsDialogFragment;

public final class CartsDialogButtonClickListener implements DialogInterface.OnClickListener {
    private final VoiceCartsDialogFragment fragment;

    private CartsDialogButtonClickListener(VoiceCartsDialogFragment voiceCartsDialogFragment) {
        this.fragment = voiceCartsDialogFragment;
    }

    public static DialogInterface.OnClickListener create(VoiceCartsDialogFragment voiceCartsDialogFragment) {
        return new CartsDialogButtonClickListener(voiceCartsDialogFragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is Android's button constant or item index for the click, and it is passed on
        // unchanged.
        this.fragment.onConfirmClear(dialogInterface, which);
    }
}
