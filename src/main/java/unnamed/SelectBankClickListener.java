/*
 * View click listener that sends each click, with its view, to the bank selection fragment's
 * onBackClick. Instances come only from the static create factory.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.whitebar.WhiteBarSelectBankFragment;

public final class SelectBankClickListener implements View.OnClickListener {
  private final WhiteBarSelectBankFragment fragment;

  private SelectBankClickListener(WhiteBarSelectBankFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WhiteBarSelectBankFragment fragment) {
    return new SelectBankClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onBackClick(view);
  }
}
