/*
 * RxJava Consumer that relays each emitted value, uncast, to onCartClick on the
 * DrinkDepotPagerAdapter passed to create.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotAdapterUpdateConsumer implements Consumer {

    private final DrinkDepotPagerAdapter adapter;

    private DepotAdapterUpdateConsumer(DrinkDepotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static Consumer create(DrinkDepotPagerAdapter adapter) {
        return new DepotAdapterUpdateConsumer(adapter);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Any exception from onCartClick passes through unchanged, since accept declares throws
        // Exception.
        this.adapter.onCartClick(value);
    }
}
