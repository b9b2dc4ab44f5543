/*
 * Adapts an RxJava Consumer that binds each emitted value into one cart row by calling
 * VoiceCartAdapter.bindItem. The holder and the DrinkProductInfo are captured at creation, so each
 * row needs its own instance, and every emission rebinds that same row and product.
 */
package unnamed;

import com.b2c1919.app.model.entity.DrinkProductInfo;
import com.b2c1919.app.ui.holder.VoiceCartItemHolder;
import com.b2c1919.app.ui.voice.fragment.VoiceCartAdapter;

import io.reactivex.functions.Consumer;

public final class CartItemConsumer implements Consumer {
    private final VoiceCartAdapter adapter;
    private final VoiceCartItemHolder holder;
    private final DrinkProductInfo info;

    private CartItemConsumer(VoiceCartAdapter voiceCartAdapter, VoiceCartItemHolder voiceCartItemHolder, DrinkProductInfo drinkProductInfo) {
        this.adapter = voiceCartAdapter;
        this.holder = voiceCartItemHolder;
        this.info = drinkProductInfo;
    }

    public static Consumer create(VoiceCartAdapter voiceCartAdapter, VoiceCartItemHolder voiceCartItemHolder, DrinkProductInfo drinkProductInfo) {
        return new CartItemConsumer(voiceCartAdapter, voiceCartItemHolder, drinkProductInfo);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The holder and product come first, and the emitted value is passed last, without a cast.
        this.adapter.bindItem(this.holder, this.info, obj);
    }
}
