/*
 * Click listener that forwards every click, with the clicked view, to the white bar home
 * activity's onBillClick. create wraps the activity given to it.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.whitebar.WhiteBarHomeActivity;

public final class WhiteBarHomeBillClickListener implements View.OnClickListener {
  private final WhiteBarHomeActivity activity;

  private WhiteBarHomeBillClickListener(WhiteBarHomeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(WhiteBarHomeActivity activity) {
    return new WhiteBarHomeBillClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onBillClick(v);
  }
}
