/*
 * Adapts an RxJava Consumer that casts each emitted value to Long and passes it to
 * VoiceCartFragment.updatePrice; instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;

import io.reactivex.functions.Consumer;

public final class CartIdConsumer2 implements Consumer {
    private final VoiceCartFragment fragment;

    private CartIdConsumer2(VoiceCartFragment voiceCartFragment) {
        this.fragment = voiceCartFragment;
    }

    public static Consumer create(VoiceCartFragment voiceCartFragment) {
        return new CartIdConsumer2(voiceCartFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Any value that is not a Long throws ClassCastException here and fails the stream.
        this.fragment.updatePrice((Long) obj);
    }
}
