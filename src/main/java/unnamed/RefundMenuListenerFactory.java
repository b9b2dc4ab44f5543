/*
 * Toolbar menu listener that hands each clicked item to the activity's onMenuItemSelected and
 * returns its boolean, which Android reads as whether the click was handled.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.b2c1919.app.ui.refund.ApplyRefundActivity;

public final class RefundMenuListenerFactory implements Toolbar.OnMenuItemClickListener {
  private final ApplyRefundActivity activity;

  private RefundMenuListenerFactory(ApplyRefundActivity activity) {
    this.activity = activity;
  }

  public static Toolbar.OnMenuItemClickListener create(ApplyRefundActivity activity) {
    return new RefundMenuListenerFactory(activity);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return activity.onMenuItemSelected(item);
  }
}
