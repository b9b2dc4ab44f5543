/*
 * Stateless shared success callback for the automatic login: it ignores whatever value arrives and
 * posts a LoginEvent built with true on the default EventBus.
 */
package unnamed;

import com.b2c1919.app.event.LoginEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

final class AutoLoginSuccessConsumer implements Consumer {
  private static final AutoLoginSuccessConsumer INSTANCE = new AutoLoginSuccessConsumer();

  private AutoLoginSuccessConsumer() {}

  public static io.reactivex.functions.Consumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(java.lang.Object arg) throws Exception {
    EventBus.getDefault().post(new LoginEvent(true));
  }
}
