/*
 * Single shared RxJava Consumer for errors; it holds no state and sends every received Throwable
 * to the static DrinkDepotPagerAdapter.handleError.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotStaticFailureConsumer implements Consumer {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final DepotStaticFailureConsumer INSTANCE = new DepotStaticFailureConsumer();

    private DepotStaticFailureConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object error) throws Exception {
        DrinkDepotPagerAdapter.handleError((Throwable) error);
    }
}
