/*
 * Implements an RxJava Function that maps each emitted value to the result of
 * VoiceCartFragment.formatCountText; the static create factory supplies instances.
 */
package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;

import io.reactivex.functions.Function;

public final class CartCountMapper implements Function {
    private final VoiceCartFragment fragment;

    private CartCountMapper(VoiceCartFragment voiceCartFragment) {
        this.fragment = voiceCartFragment;
    }

    public static Function create(VoiceCartFragment voiceCartFragment) {
        return new CartCountMapper(voiceCartFragment);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The cast needs an Integer; a value of any other type throws ClassCastException into the
        // stream.
        return this.fragment.formatCountText((Integer) obj);
    }
}
