/*
 * Wraps one order in a click listener that forwards each tap, with the order and the tapped view,
 * to OrderListAdapter.onOrderClicked; create is the only way to build one, since the constructor
 * is private.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.ui.order.list.OrderListAdapter;

/**
 * Opens the detail of the order a card shows.
 */
public final class OrderClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final OrderDetailInfo order;

    private OrderClickListener(OrderListAdapter adapter, OrderDetailInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    public static View.OnClickListener create(OrderListAdapter adapter, OrderDetailInfo order) {
        return new OrderClickListener(adapter, order);
    }

    @Override
    public void onClick(View v) {
        adapter.onOrderClicked(order, v);
    }
}
