/*
 * Focus listener that forwards each focus change, with the view and its new state, to the
 * fragment's handleFocusChange.
 */
package unnamed;

import com.b2c1919.app.ui.address.AddressPickerFragment;

public final class AddressPickerFocusChangeListener implements android.view.View.OnFocusChangeListener {
  private final AddressPickerFragment fragment;

  private AddressPickerFocusChangeListener(AddressPickerFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnFocusChangeListener create(AddressPickerFragment fragment) {
    return new AddressPickerFocusChangeListener(fragment);
  }

  @Override
  public void onFocusChange(android.view.View view, boolean hasFocus) {
    // hasFocus is passed through unchanged: true when the view gains focus and false when it loses
    // it.
    fragment.handleFocusChange(view, hasFocus);
  }
}
