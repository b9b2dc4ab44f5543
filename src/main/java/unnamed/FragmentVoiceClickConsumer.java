/*
 * RxJava Consumer that passes each emitted value, uncast, to onVoiceClick on the DrinkFragment
 * captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentVoiceClickConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentVoiceClickConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new wrapper per call; the constructor is private.
     */
    public static Consumer create(DrinkFragment fragment) {
        return new FragmentVoiceClickConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onVoiceClick(value);
    }
}
