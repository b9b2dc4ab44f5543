/*
 * Action1 callback that casts each value to WhiteBarBillDetailInfo and passes it to the detail
 * activity's onDetailLoaded. The presenter also calls it with null when a response is not ok.
 */
package unnamed;

import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;
import com.b2c1919.app.ui.whitebar.WhiteBarBillDetailActivity;
import com.b2c1919.app.util.Action1;

public final class WhiteBarBillDetailConsumer implements Action1 {
  private final WhiteBarBillDetailActivity activity;

  private WhiteBarBillDetailConsumer(WhiteBarBillDetailActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(WhiteBarBillDetailActivity activity) {
    return new WhiteBarBillDetailConsumer(activity);
  }

  @Override
  public void call(Object result) {
    activity.onDetailLoaded((WhiteBarBillDetailInfo) result);
  }
}
