/*
 * Passes each emitted OrderDeliveryTime to the fragment's onDeliveryTime. The consumer holds the
 * fragment for as long as it lives, and a value of any other type fails the cast.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderDeliveryTime;
import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class DrinkDeliveryTimeConsumer implements Consumer {

    private final DrinkFragment fragment;

    private DrinkDeliveryTimeConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new DrinkDeliveryTimeConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onDeliveryTime((OrderDeliveryTime)value);
    }
}
