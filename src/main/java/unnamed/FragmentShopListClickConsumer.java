/*
 * RxJava Consumer that forwards each emitted value, uncast, to onShopListClick on the
 * DrinkFragment given at creation.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentShopListClickConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentShopListClickConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentShopListClickConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Exceptions from onShopListClick propagate out of accept.
        this.fragment.onShopListClick(value);
    }
}
