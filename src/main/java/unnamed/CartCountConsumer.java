/*
 * Adapts an RxJava Consumer so each emitted value reaches the fragment's updateBadge as an
 * Integer. The fragment is fixed at creation.
 */
package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;

import io.reactivex.functions.Consumer;

public final class CartCountConsumer implements Consumer {
    /**
     * Set once in the constructor. Every emission goes to this same fragment.
     */
    private final VoiceCartFragment fragment;

    private CartCountConsumer(VoiceCartFragment voiceCartFragment) {
        this.fragment = voiceCartFragment;
    }

    public static Consumer create(VoiceCartFragment voiceCartFragment) {
        return new CartCountConsumer(voiceCartFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The raw Consumer type means only this cast checks the value; anything other than an
        // Integer throws ClassCastException.
        this.fragment.updateBadge((Integer) obj);
    }
}
