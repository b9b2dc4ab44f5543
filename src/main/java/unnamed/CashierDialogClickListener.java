package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;

/**
 * Holds no state, so one shared instance serves every failure dialog; the dismiss listener does
 * the navigation.
 */
public final class CashierDialogClickListener implements DialogInterface.OnClickListener {
    private static final CashierDialogClickListener INSTANCE = new CashierDialogClickListener();

    private CashierDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderCashierActivity.onDialogIgnored(dialog, which);
    }
}
