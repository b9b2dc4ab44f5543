/*
 * Stateless RxJava error Consumer, shared as one eagerly created instance, that passes each
 * Throwable to the static DrinkDepotPagerAdapter.handleErrorSilently.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotStaticErrorConsumer implements Consumer {

    private static final DepotStaticErrorConsumer INSTANCE = new DepotStaticErrorConsumer();

    private DepotStaticErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object error) throws Exception {
        // A non-Throwable value fails the cast with ClassCastException.
        DrinkDepotPagerAdapter.handleErrorSilently((Throwable) error);
    }
}
