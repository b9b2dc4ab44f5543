/*
 * RxJava Consumer tied to a DrinkDepotPagerAdapter that forwards every emitted value, uncast, to
 * onLocationRetry.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DrinkDepotPagerFirstConsumer implements Consumer {
    private final DrinkDepotPagerAdapter adapter;

    private DrinkDepotPagerFirstConsumer(DrinkDepotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Pairs with DrinkDepotPagerSecondConsumer, which wraps the same adapter type but calls
     * onCartClickFromList.
     */
    public static Consumer create(DrinkDepotPagerAdapter adapter) {
        return new DrinkDepotPagerFirstConsumer(adapter);
    }

    @Override
    public void accept(Object value) throws Exception {
        adapter.onLocationRetry(value);
    }
}
