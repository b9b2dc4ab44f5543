/*
 * RxJava Consumer tied to a DrinkDepotPagerAdapter that forwards each emitted value unchanged to
 * onCartClickFromList.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DrinkDepotPagerSecondConsumer implements Consumer {
    private final DrinkDepotPagerAdapter adapter;

    private DrinkDepotPagerSecondConsumer(DrinkDepotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static Consumer create(DrinkDepotPagerAdapter adapter) {
        return new DrinkDepotPagerSecondConsumer(adapter);
    }

    /**
     * No cast here, so onCartClickFromList must take an Object, and any type check on the value
     * happens there.
     */
    @Override
    public void accept(Object value) throws Exception {
        adapter.onCartClickFromList(value);
    }
}
