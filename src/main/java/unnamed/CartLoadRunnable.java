/*
 * Wraps VoiceCartFragment.closeRecognizer in a Runnable so it can be posted or scheduled later;
 * instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;

public final class CartLoadRunnable implements Runnable {
    private final VoiceCartFragment fragment;

    private CartLoadRunnable(VoiceCartFragment voiceCartFragment) {
        this.fragment = voiceCartFragment;
    }

    public static Runnable create(VoiceCartFragment voiceCartFragment) {
        return new CartLoadRunnable(voiceCartFragment);
    }

    @Override
    public void run() {
        this.fragment.closeRecognizer();
    }
}
