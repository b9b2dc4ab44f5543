/*
 * Click listener that forwards every click, with the clicked view, to the fragment's onSaveClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddAddressLabelFragment;

public final class AddAddressLabelSaveClickListener implements android.view.View.OnClickListener {
  /**
   * The only state kept; it is set once, so each click reaches the same fragment.
   */
  private final AddAddressLabelFragment fragment;

  private AddAddressLabelSaveClickListener(AddAddressLabelFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(AddAddressLabelFragment fragment) {
    return new AddAddressLabelSaveClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.onSaveClick(view);
  }
}
