/*
 * Binds one DrinkCategoryFragment and one GiftPackageDialog, both captured by create. Each Boolean
 * it accepts goes to the fragment's onCouponReceived together with that dialog. Because the dialog
 * is fixed when the consumer is built, a forwarder serves only the dialog it was created with.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.GiftPackageDialog;
import com.b2c1919.app.ui.drink.cart.DrinkCategoryFragment;

import io.reactivex.functions.Consumer;

public final class CategoryGiftDialogForwarder implements Consumer<Boolean> {
  private final DrinkCategoryFragment fragment;

  private final GiftPackageDialog dialog;

  private CategoryGiftDialogForwarder(DrinkCategoryFragment fragment, GiftPackageDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public static Consumer<Boolean> create(DrinkCategoryFragment fragment,
      GiftPackageDialog dialog) {
    return new CategoryGiftDialogForwarder(fragment, dialog);
  }

  @Override
  public void accept(Boolean arg) throws Exception {
    fragment.onCouponReceived(dialog, arg);
  }
}
