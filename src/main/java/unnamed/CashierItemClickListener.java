/*
 * Item click listener for the cashier's period list: it forwards the parent, tapped row view,
 * position and row id unchanged to onPeriodItemClick, so any lookup of the chosen period happens
 * in the activity.
 */
package unnamed;

import android.widget.AdapterView;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

/**
 * Hands a tapped white-bar period to the activity.
 */
public final class CashierItemClickListener implements AdapterView.OnItemClickListener {
    private final OrderCashierActivity activity;

    private CashierItemClickListener(OrderCashierActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(OrderCashierActivity activity) {
        return new CashierItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        activity.onPeriodItemClick(parent, view, position, id);
    }
}
