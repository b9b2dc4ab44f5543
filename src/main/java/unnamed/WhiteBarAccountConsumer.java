/*
 * Rx consumer for the white bar home screen: it casts each emitted value to WhitebarAccountInfo
 * and passes it to the activity's onAccountInfoLoaded. A value of another type throws
 * ClassCastException.
 */
package unnamed;

import com.b2c1919.app.model.entity.WhitebarAccountInfo;
import com.b2c1919.app.ui.whitebar.WhiteBarHomeActivity;

import io.reactivex.functions.Consumer;

public final class WhiteBarAccountConsumer implements Consumer {
  private final WhiteBarHomeActivity activity;

  private WhiteBarAccountConsumer(WhiteBarHomeActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(WhiteBarHomeActivity activity) {
    return new WhiteBarAccountConsumer(activity);
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.onAccountInfoLoaded((WhitebarAccountInfo) result);
  }
}
