/*
 * Adapts an RxJava Consumer to VoiceCartFragment by forwarding each emitted value to its
 * onSubmitClick method; instances come only from the static create factory.
 */
package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;

import io.reactivex.functions.Consumer;

public final class CartChangedConsumer implements Consumer {
    private final VoiceCartFragment fragment;

    private CartChangedConsumer(VoiceCartFragment voiceCartFragment) {
        this.fragment = voiceCartFragment;
    }

    public static Consumer create(VoiceCartFragment voiceCartFragment) {
        return new CartChangedConsumer(voiceCartFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The value is passed on as a raw Object with no cast, and any exception thrown here goes
        // back to the stream.
        this.fragment.onSubmitClick(obj);
    }
}
