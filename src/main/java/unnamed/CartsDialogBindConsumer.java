/*
 * Adapts an RxJava Consumer that calls VoiceCartsDialogAdapter.onIncreaseClick with a fixed
 * CartViewHolder and each emitted value. Because the holder is captured at creation, each row
 * needs its own instance.
 */
package unnamed;

import com.b2c1919.app.ui.holder.CartViewHolder;
import com.b2c1919.app.ui.voice.fragment.VoiceCartsDialogAdapter;

import io.reactivex.functions.Consumer;

public final class CartsDialogBindConsumer implements Consumer {
    private final VoiceCartsDialogAdapter adapter;
    private final CartViewHolder holder;

    private CartsDialogBindConsumer(VoiceCartsDialogAdapter voiceCartsDialogAdapter, CartViewHolder cartViewHolder) {
        this.adapter = voiceCartsDialogAdapter;
        this.holder = cartViewHolder;
    }

    public static Consumer create(VoiceCartsDialogAdapter voiceCartsDialogAdapter, CartViewHolder cartViewHolder) {
        return new CartsDialogBindConsumer(voiceCartsDialogAdapter, cartViewHolder);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The captured holder comes first and the emitted value follows unchanged.
        this.adapter.onIncreaseClick(this.holder, obj);
    }
}
