/*
 * Adapts a View click listener that forwards each clicked view to
 * VoiceCartsDialogFragment.onCloseClick; the private constructor makes create the only way to get
 * one.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.voice.fragment.VoiceCartsDialogFragment;

public final class CartsDialogClickListener implements View.OnClickListener {
    private final VoiceCartsDialogFragment fragment;

    private CartsDialogClickListener(VoiceCartsDialogFragment voiceCartsDialogFragment) {
        this.fragment = voiceCartsDialogFragment;
    }

    public static View.OnClickListener create(VoiceCartsDialogFragment voiceCartsDialogFragment) {
        return new CartsDialogClickListener(voiceCartsDialogFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCloseClick(view);
    }
}
