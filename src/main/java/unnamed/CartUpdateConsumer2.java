/*
 * Adapts an RxJava Consumer that passes each emitted value to VoiceCartFragment.playCartAnimation;
 * instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;

import io.reactivex.functions.Consumer;

public final class CartUpdateConsumer2 implements Consumer {
    private final VoiceCartFragment fragment;

    private CartUpdateConsumer2(VoiceCartFragment voiceCartFragment) {
        this.fragment = voiceCartFragment;
    }

    public static Consumer create(VoiceCartFragment voiceCartFragment) {
        return new CartUpdateConsumer2(voiceCartFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The value passes through without a cast, and exceptions go back to the stream.
        this.fragment.playCartAnimation(obj);
    }
}
