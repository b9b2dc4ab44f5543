/*
 * RxJava Consumer that holds one AlertDialog fixed at creation and passes it, together with each
 * received item, to the static dismissDialog method of NewCartAdapter.QuantityClickListener.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Consumer;

public final class AlertDialogConsumer implements Consumer {
  private final AlertDialog dialog;

  private AlertDialogConsumer(AlertDialog dialog) {
    this.dialog = dialog;
  }

  public static Consumer create(AlertDialog dialog) {
    return new AlertDialogConsumer(dialog);
  }

  @Override
  public void accept(Object o) throws Exception {
    NewCartAdapter.QuantityClickListener.dismissDialog(dialog, o);
  }
}
