/*
 * Click listener that forwards every click, with the clicked view, to the fragment's handleClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressPickerFragment;

public final class AddressPickerClickListener implements android.view.View.OnClickListener {
  /**
   * Set once in create; every click from this listener reaches this fragment.
   */
  private final AddressPickerFragment fragment;

  private AddressPickerClickListener(AddressPickerFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(AddressPickerFragment fragment) {
    return new AddressPickerClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.handleClick(view);
  }
}
