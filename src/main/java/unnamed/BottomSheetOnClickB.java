/*
 * Click listener that holds one CustomHeightBottomSheetDialog and passes it, along with the
 * clicked view, to ProductDetailTopFragment.closeGuaranteeDialog. Instances come only from create,
 * because the constructor is private.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;
import com.b2c1919.app.widget.CustomHeightBottomSheetDialog;

public final class BottomSheetOnClickB implements View.OnClickListener {
  private final CustomHeightBottomSheetDialog dialog;

  private BottomSheetOnClickB(CustomHeightBottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(CustomHeightBottomSheetDialog dialog) {
    return new BottomSheetOnClickB(dialog);
  }

  @Override
  public void onClick(View view) {
    ProductDetailTopFragment.closeGuaranteeDialog(dialog, view);
  }
}
