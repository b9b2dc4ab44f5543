/*
 * RxJava Consumer that forwards each emitted value, uncast, to onAddressClickFromHeader on the
 * adapter captured by create.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotAdapterRefreshConsumer implements Consumer {

    /**
     * Set once at construction and never replaced, so every accept reaches the same adapter.
     */
    private final DrinkDepotPagerAdapter adapter;

    private DepotAdapterRefreshConsumer(DrinkDepotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static Consumer create(DrinkDepotPagerAdapter adapter) {
        return new DepotAdapterRefreshConsumer(adapter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.adapter.onAddressClickFromHeader(value);
    }
}
