/*
 * Click listener that passes any click, with the clicked view, to
 * BaseFilterFragment.onCancelClick. The fragment is fixed when create builds the listener and
 * never changes.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.filter.BaseFilterFragment;

public final class BaseFilterClickListener implements View.OnClickListener {
  private final BaseFilterFragment target;

  private BaseFilterClickListener(BaseFilterFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onCancelClick(view);
  }

  public static View.OnClickListener create(BaseFilterFragment target) {
    return new BaseFilterClickListener(target);
  }
}
