/*
 * Click listener that forwards every click, with the clicked view, to the white bar home
 * activity's onAdvanceRepayClick. create wraps the activity given to it.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.whitebar.WhiteBarHomeActivity;

public final class WhiteBarHomeAdvanceRepayClickListener implements View.OnClickListener {
  private final WhiteBarHomeActivity activity;

  private WhiteBarHomeAdvanceRepayClickListener(WhiteBarHomeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(WhiteBarHomeActivity activity) {
    return new WhiteBarHomeAdvanceRepayClickListener(activity);
  }

  @Override
  public void onClick(View v) {
    activity.onAdvanceRepayClick(v);
  }
}
