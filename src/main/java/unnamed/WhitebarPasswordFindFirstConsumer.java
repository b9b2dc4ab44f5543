/*
 * Rx consumer that passes each emitted value unchanged to the find-password activity's
 * onCodeRequested. Unlike most consumers here, it does no cast.
 */
package unnamed;

import com.b2c1919.app.ui.whitebar.pwd.WhitebarPasswordFindActivity;

import io.reactivex.functions.Consumer;

public final class WhitebarPasswordFindFirstConsumer implements Consumer {
  private final WhitebarPasswordFindActivity activity;

  private WhitebarPasswordFindFirstConsumer(WhitebarPasswordFindActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(WhitebarPasswordFindActivity activity) {
    return new WhitebarPasswordFindFirstConsumer(activity);
  }

  @Override
  public void accept(Object result) throws Exception {
    activity.onCodeRequested(result);
  }
}
