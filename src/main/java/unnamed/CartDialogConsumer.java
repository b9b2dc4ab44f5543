/*
 * Binds one AlertDialog into an RxJava Consumer. Each emitted value is passed, together with that
 * dialog, to the static CartFragment.dismissAlert, so the stream itself needs no reference to the
 * dialog.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import com.b2c1919.app.ui.cart.CartFragment;

import io.reactivex.functions.Consumer;

public final class CartDialogConsumer implements Consumer {

    private final AlertDialog dialog;

    private CartDialogConsumer(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer create(AlertDialog dialog) {
        return new CartDialogConsumer(dialog);
    }

    @Override
    public void accept(Object event) throws Exception {
        CartFragment.dismissAlert(dialog, event);
    }
}
