/*
 * Rx consumer for the bill screen: it casts each emitted value to WhiteBarBillInfo and passes it
 * to the activity's onBillsLoaded. A value of another type throws ClassCastException.
 */
package unnamed;

import com.b2c1919.app.model.entity.WhiteBarBillInfo;
import com.b2c1919.app.ui.whitebar.WhiteBarBillActivity;

import io.reactivex.functions.Consumer;

public final class WhiteBarBillInfoConsumer implements Consumer {
  private final WhiteBarBillActivity activity;

  private WhiteBarBillInfoConsumer(WhiteBarBillActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(WhiteBarBillActivity activity) {
    return new WhiteBarBillInfoConsumer(activity);
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.onBillsLoaded((WhiteBarBillInfo) result);
  }
}
