/*
 * Adapts an RxJava Consumer that binds each emitted value into a head view holder by calling
 * VoiceCartAdapter.bindHead. The holder is fixed when create is called, so each holder needs its
 * own instance.
 */
package unnamed;

import com.b2c1919.app.ui.holder.VoiceCartHeadHolder;
import com.b2c1919.app.ui.voice.fragment.VoiceCartAdapter;

import io.reactivex.functions.Consumer;

public final class CartHeadConsumer implements Consumer {
    private final VoiceCartAdapter adapter;
    private final VoiceCartHeadHolder holder;

    private CartHeadConsumer(VoiceCartAdapter voiceCartAdapter, VoiceCartHeadHolder voiceCartHeadHolder) {
        this.adapter = voiceCartAdapter;
        this.holder = voiceCartHeadHolder;
    }

    public static Consumer create(VoiceCartAdapter voiceCartAdapter, VoiceCartHeadHolder voiceCartHeadHolder) {
        return new CartHeadConsumer(voiceCartAdapter, voiceCartHeadHolder);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The captured holder comes first and the emitted value follows unchanged.
        this.adapter.bindHead(this.holder, obj);
    }
}
