/*
 * RxJava Consumer that bundles a NewCartAdapter.QuantityClickListener with a NumberViewUseDialog
 * and an AlertDialog, all fixed at creation, and passes each received item to the listener's
 * onNumberConfirmed along with both dialogs.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import com.b2c1919.app.ui.cart.NewCartAdapter;
import com.b2c1919.app.widget.NumberViewUseDialog;

import io.reactivex.functions.Consumer;

public final class NumberDialogConsumer implements Consumer {
  private final NewCartAdapter.QuantityClickListener adapterListener;
  private final NumberViewUseDialog numberDialog;
  private final AlertDialog alertDialog;

  private NumberDialogConsumer(
    NewCartAdapter.QuantityClickListener adapterListener,
    NumberViewUseDialog numberDialog,
    AlertDialog alertDialog
  ) {
    this.adapterListener = adapterListener;
    this.numberDialog = numberDialog;
    this.alertDialog = alertDialog;
  }

  public static Consumer create(
    NewCartAdapter.QuantityClickListener adapterListener,
    NumberViewUseDialog numberDialog,
    AlertDialog alertDialog
  ) {
    return new NumberDialogConsumer(adapterListener, numberDialog, alertDialog);
  }

  /**
   * The item is passed uncast as the third argument, and the same two dialog instances go with
   * every item this consumer receives.
   */
  @Override
  public void accept(Object o) throws Exception {
    adapterListener.onNumberConfirmed(numberDialog, alertDialog, o);
  }
}
