/*
 * Adapts an RxJava Consumer that passes each emitted value to VoiceCartFragment.showCartDialog;
 * the private constructor makes create the only way in.
 */
package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;

import io.reactivex.functions.Consumer;

public final class CartRefreshConsumer implements Consumer {
    private final VoiceCartFragment fragment;

    private CartRefreshConsumer(VoiceCartFragment voiceCartFragment) {
        this.fragment = voiceCartFragment;
    }

    public static Consumer create(VoiceCartFragment voiceCartFragment) {
        return new CartRefreshConsumer(voiceCartFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The value passes through as a raw Object, and exceptions return to the stream.
        this.fragment.showCartDialog(obj);
    }
}
