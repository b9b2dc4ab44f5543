/*
 * Item-click listener that forwards the adapter view, the clicked view, the position and the row
 * id unchanged to the gift package dialog's onItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.b2c1919.app.ui.coupon.GiftPackageDialog;

public final class GiftPackageItemClickListener implements AdapterView.OnItemClickListener {
  /**
   * Set once at construction; every item click goes to this dialog.
   */
  private final GiftPackageDialog dialog;

  private GiftPackageItemClickListener(GiftPackageDialog dialog) {
    this.dialog = dialog;
  }

  public static AdapterView.OnItemClickListener of(GiftPackageDialog dialog) {
    return new GiftPackageItemClickListener(dialog);
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    dialog.onItemClick(adapterView, view, position, id);
  }
}
