/*
 * Click listener that forwards each click, with its view, to the fragment's onCloseClick. The
 * constructor is private, so create is the only way to build one.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.AddAddressLabelFragment;

public final class FragmentClickListener2 implements View.OnClickListener {
  private final AddAddressLabelFragment fragment;

  private FragmentClickListener2(AddAddressLabelFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AddAddressLabelFragment fragment) {
    return new FragmentClickListener2(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onCloseClick(view);
  }
}
