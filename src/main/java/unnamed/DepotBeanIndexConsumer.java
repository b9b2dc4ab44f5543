/*
 * RxJava Consumer holding an adapter, a DepotBean and an int position fixed at creation; each
 * emitted value is appended after the bean and position in a call to the adapter's
 * onDepotClickFromList.
 */
package unnamed;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotBeanIndexConsumer implements Consumer {

    private final DrinkDepotPagerAdapter adapter;

    private final DepotBean bean;

    private final int position;

    private DepotBeanIndexConsumer(DrinkDepotPagerAdapter adapter, DepotBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public static Consumer create(DrinkDepotPagerAdapter adapter, DepotBean bean, int position) {
        return new DepotBeanIndexConsumer(adapter, bean, position);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The captured arguments come first; the emitted value is passed uncast.
        this.adapter.onDepotClickFromList(bean, position, value);
    }
}
