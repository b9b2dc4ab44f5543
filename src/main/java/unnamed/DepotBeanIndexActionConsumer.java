/*
 * RxJava Consumer that captures an adapter, a DepotBean and a position at creation, then on each
 * emission calls the adapter's onOpenDepot with the captured bean and position followed by the
 * emitted value.
 */
package unnamed;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.home.drink.DrinkDepotPagerAdapter;

import io.reactivex.functions.Consumer;

public final class DepotBeanIndexActionConsumer implements Consumer {

    private final DrinkDepotPagerAdapter adapter;

    private final DepotBean bean;

    /**
     * Stored as given; no range check is made here.
     */
    private final int position;

    private DepotBeanIndexActionConsumer(DrinkDepotPagerAdapter adapter, DepotBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public static Consumer create(DrinkDepotPagerAdapter adapter, DepotBean bean, int position) {
        return new DepotBeanIndexActionConsumer(adapter, bean, position);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.adapter.onOpenDepot(bean, position, value);
    }
}
