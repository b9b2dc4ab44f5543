/*
 * RxJava Consumer that binds a CardAdapter to one DepotBean and one DrinkCardViewHolder, then
 * calls handleOrderClick with both plus the emitted value.
 */
package unnamed;

import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.home.drink.CardAdapter;

import io.reactivex.functions.Consumer;

public final class DrinkCardConsumer implements Consumer {
    private final CardAdapter adapter;
    private final DepotBean bean;
    private final DrinkCardViewHolder holder;

    private DrinkCardConsumer(CardAdapter adapter, DepotBean bean, DrinkCardViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    public static Consumer create(CardAdapter adapter, DepotBean bean, DrinkCardViewHolder holder) {
        return new DrinkCardConsumer(adapter, bean, holder);
    }

    /**
     * A consumer made for one card keeps reporting that bean and holder, even if the holder is
     * later bound to other data.
     */
    @Override
    public void accept(Object value) throws Exception {
        adapter.handleOrderClick(bean, holder, value);
    }
}
