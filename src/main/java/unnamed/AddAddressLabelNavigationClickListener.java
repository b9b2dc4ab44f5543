/*
 * Click listener that forwards every click, with the clicked view, to the fragment's
 * onNavigationClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddAddressLabelFragment;

public final class AddAddressLabelNavigationClickListener implements android.view.View.OnClickListener {
  /**
   * The only state kept; it is set once and never replaced, so each click reaches the same
   * fragment.
   */
  private final AddAddressLabelFragment fragment;

  private AddAddressLabelNavigationClickListener(AddAddressLabelFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(AddAddressLabelFragment fragment) {
    return new AddAddressLabelNavigationClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.onNavigationClick(view);
  }
}
