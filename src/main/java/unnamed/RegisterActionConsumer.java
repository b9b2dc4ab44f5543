/*
 * Takes a stored LoginConfigInfo and passes its user name to the given Action1 only when that name
 * is neither null nor empty. subscribeLoginUserName uses it, so the caller is never invoked with
 * an empty name.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.db.LoginConfigInfo;
import com.b2c1919.app.util.Action1;

import io.reactivex.functions.Consumer;

final class RegisterActionConsumer implements Consumer {
  private final Action1 action;

  private RegisterActionConsumer(Action1 action) {
    this.action = action;
  }

  public static Consumer create(Action1 action) {
    return new RegisterActionConsumer(action);
  }

  @Override
  public void accept(Object config) throws Exception {
    if (!TextUtils.isEmpty(((LoginConfigInfo) config).userName)) {
      action.call(((LoginConfigInfo) config).userName);
    }
  }
}
