/*
 * Binds one order button, its order and the PaymentTask that acts on that order into a click
 * listener; a tap forwards all three, plus the tapped view, to OrderListAdapter.onButtonClicked,
 * so the adapter decides what the button does.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.OrderButtonInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.ui.order.list.OrderListAdapter;

/**
 * Hands a tap on one order button, with its order and task, to the adapter.
 */
public final class OrderButtonClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final OrderButtonInfo button;
    private final PaymentTask task;
    private final OrderDetailInfo order;

    private OrderButtonClickListener(OrderListAdapter adapter, OrderButtonInfo button, PaymentTask task, OrderDetailInfo order) {
        this.adapter = adapter;
        this.button = button;
        this.task = task;
        this.order = order;
    }

    /**
     * The constructor is private, so create is the only way to build one; each call returns a new
     * listener holding the four references as given.
     */
    public static View.OnClickListener create(OrderListAdapter adapter, OrderButtonInfo button, PaymentTask task, OrderDetailInfo order) {
        return new OrderButtonClickListener(adapter, button, task, order);
    }

    @Override
    public void onClick(View v) {
        adapter.onButtonClicked(button, task, order, v);
    }
}
