/*
 * A dialog button listener bound to one adapter and one AddressNewInfo. On any button click, it
 * asks the adapter to delete that address and passes along the dialog and the clicked button's
 * index unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.user.address.AccountAddressListAdapter;

public final class AddressDeleteClickListener implements DialogInterface.OnClickListener {
  private final AccountAddressListAdapter adapter;
  private final AddressNewInfo info;

  private AddressDeleteClickListener(AccountAddressListAdapter adapter, AddressNewInfo info) {
    this.adapter = adapter;
    this.info = info;
  }

  /**
   * The constructor is private, so each call here returns a new listener for one adapter and
   * address pair.
   */
  public static DialogInterface.OnClickListener create(AccountAddressListAdapter adapter,
      AddressNewInfo info) {
    return new AddressDeleteClickListener(adapter, info);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    adapter.deleteAddress(info, dialog, which);
  }
}
