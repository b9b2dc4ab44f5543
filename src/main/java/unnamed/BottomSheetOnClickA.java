/*
 * Click listener that holds one CustomHeightBottomSheetDialog and passes it, along with the
 * clicked view, to ProductDetailTopFragment.dismissGuaranteeCancel. Instances come only from
 * create, because the constructor is private.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;
import com.b2c1919.app.widget.CustomHeightBottomSheetDialog;

public final class BottomSheetOnClickA implements View.OnClickListener {
  private final CustomHeightBottomSheetDialog dialog;

  private BottomSheetOnClickA(CustomHeightBottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CustomHeightBottomSheetDialog dialog) {
    return new BottomSheetOnClickA(dialog);
  }

  @Override
  public void onClick(View view) {
    ProductDetailTopFragment.dismissGuaranteeCancel(dialog, view);
  }
}
