/*
 * RxJava Consumer bound to onLocationRetryClick of one DrinkDepotPagerAdapter; every value it
 * accepts goes straight to that method without a cast.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotAdapterRetryConsumer implements Consumer {

    private final DrinkDepotPagerAdapter adapter;

    private DepotAdapterRetryConsumer(DrinkDepotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns a fresh instance per call, each holding its own adapter reference.
     */
    public static Consumer create(DrinkDepotPagerAdapter adapter) {
        return new DepotAdapterRetryConsumer(adapter);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.adapter.onLocationRetryClick(value);
    }
}
