/*
 * RxJava Consumer that pairs a fixed DepotBean with each emitted value and passes both to the
 * static DepotPageChangeListener.saveDepot.
 */
package unnamed;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.home.drink.DepotPageChangeListener;

import io.reactivex.functions.Consumer;

public final class DepotBeanFragmentConsumer implements Consumer {

    private final DepotBean bean;

    private DepotBeanFragmentConsumer(DepotBean bean) {
        this.bean = bean;
    }

    public static Consumer create(DepotBean bean) {
        return new DepotBeanFragmentConsumer(bean);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The bean goes first and the emitted value second, uncast.
        DepotPageChangeListener.saveDepot(this.bean, value);
    }
}
