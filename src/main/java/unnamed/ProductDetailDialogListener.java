/*
 * Forwards a dialog button click, with the dialog and its which value, to onErrorDismissed on the
 * captured ProductDetailActivity. Because it holds that activity, each instance belongs to one
 * activity, unlike the shared singleton listeners.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.product.ProductDetailActivity;

public final class ProductDetailDialogListener implements DialogInterface.OnClickListener {
  private final ProductDetailActivity activity;

  private ProductDetailDialogListener(ProductDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ProductDetailActivity activity) {
    return new ProductDetailDialogListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onErrorDismissed(dialog, which);
  }
}
