/*
 * Dialog button listener bound to one ShopDetailActivity; any button press passes the dialog and
 * the button id to the activity's onDialogDismissedWithBack.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.shop.ShopDetailActivity;

/**
 * Closes the error dialog and leaves the screen.
 */
public final class LoadErrorRetryListener implements DialogInterface.OnClickListener {
    private final ShopDetailActivity activity;

    private LoadErrorRetryListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(ShopDetailActivity activity) {
        return new LoadErrorRetryListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button id is not checked here, so every button of the dialog takes this path.
        activity.onDialogDismissedWithBack(dialog, which);
    }
}
