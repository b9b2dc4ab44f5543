/*
 * Adapts an RxJava Consumer that passes each emitted value to
 * VoiceCartsDialogFragment.showClearDialog; instances come only from create.
 */
package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartsDialogFragment;

import io.reactivex.functions.Consumer;

public final class CartsDialogConsumer implements Consumer {
    private final VoiceCartsDialogFragment fragment;

    private CartsDialogConsumer(VoiceCartsDialogFragment voiceCartsDialogFragment) {
        this.fragment = voiceCartsDialogFragment;
    }

    public static Consumer create(VoiceCartsDialogFragment voiceCartsDialogFragment) {
        return new CartsDialogConsumer(voiceCartsDialogFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Exceptions thrown here go back to the stream as errors.
        this.fragment.showClearDialog(obj);
    }
}
