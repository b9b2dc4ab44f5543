package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

/**
 * Closes the dialog and leaves the screen when no shop id was given.
 */
public final class ShopDetailFinishListener implements DialogInterface.OnClickListener {
    private final ShopDetailActivity activity;

    private ShopDetailFinishListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ShopDetailActivity activity) {
        return new ShopDetailFinishListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogDismissed(dialog, which);
    }
}
