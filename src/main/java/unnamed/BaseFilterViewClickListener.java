/*
 * Click listener that passes the clicked view to BaseFilterFragment.onDismissClick. The target
 * fragment is captured once by create and held in a final field.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.drink.filter.BaseFilterFragment;

public final class BaseFilterViewClickListener implements View.OnClickListener {
  private final BaseFilterFragment target;

  private BaseFilterViewClickListener(BaseFilterFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onDismissClick(view);
  }

  public static View.OnClickListener create(BaseFilterFragment target) {
    return new BaseFilterViewClickListener(target);
  }
}
