/*
 * RxJava Consumer that hands every emitted value, uncast, to the wrapped DrinkDepotPagerAdapter's
 * onAddressClick.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotAdapterCompleteConsumer implements Consumer {

    private final DrinkDepotPagerAdapter adapter;

    private DepotAdapterCompleteConsumer(DrinkDepotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only way to build one, since the constructor is private; each call makes a new wrapper.
     */
    public static Consumer create(DrinkDepotPagerAdapter adapter) {
        return new DepotAdapterCompleteConsumer(adapter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.adapter.onAddressClick(value);
    }
}
