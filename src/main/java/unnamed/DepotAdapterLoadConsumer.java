/*
 * RxJava Consumer that passes each emitted value, uncast, to onCartClickSimple on the
 * DrinkDepotPagerAdapter given at creation.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotAdapterLoadConsumer implements Consumer {

    private final DrinkDepotPagerAdapter adapter;

    private DepotAdapterLoadConsumer(DrinkDepotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static Consumer create(DrinkDepotPagerAdapter adapter) {
        return new DepotAdapterLoadConsumer(adapter);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Exceptions thrown by the adapter propagate out of accept to the caller.
        this.adapter.onCartClickSimple(value);
    }
}
