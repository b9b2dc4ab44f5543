/*
 * RxJava Consumer that casts each emitted value to AddressExist and passes it to onAddressExist on
 * the DrinkFragment given at creation.
 */
package unnamed;

import com.b2c1919.app.model.entity.AddressExist;
import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentAddressConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentAddressConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentAddressConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A value of another type throws ClassCastException here.
        this.fragment.onAddressExist((AddressExist)value);
    }
}
