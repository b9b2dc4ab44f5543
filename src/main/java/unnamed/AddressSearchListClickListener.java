/*
 * Click listener that forwards every click, with the clicked view, to the fragment's handleClick.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressSearchListFragment;

public final class AddressSearchListClickListener implements android.view.View.OnClickListener {
  /**
   * Set once in create; every click from this listener reaches this fragment.
   */
  private final AddressSearchListFragment fragment;

  private AddressSearchListClickListener(AddressSearchListFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(AddressSearchListFragment fragment) {
    return new AddressSearchListClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.handleClick(view);
  }
}
