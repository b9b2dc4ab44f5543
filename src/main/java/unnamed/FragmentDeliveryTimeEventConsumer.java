/*
 * RxJava Consumer that forwards every emitted value, uncast, to onDeliveryTimeEvent on the
 * DrinkFragment captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentDeliveryTimeEventConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentDeliveryTimeEventConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a separate wrapper around the given fragment.
     */
    public static Consumer create(DrinkFragment fragment) {
        return new FragmentDeliveryTimeEventConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onDeliveryTimeEvent(value);
    }
}
