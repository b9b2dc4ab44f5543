/*
 * Single shared, stateless listener that forwards dialog clicks to the static
 * DetailDrinkFragment.dismissDialog; it captures no fragment, so the one instance can serve any
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

public final class DrinkDetailDismissListener implements DialogInterface.OnClickListener {
    private static final DrinkDetailDismissListener instance = new DrinkDetailDismissListener();

    private DrinkDetailDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DetailDrinkFragment.dismissDialog(dialog, which);
    }
}
