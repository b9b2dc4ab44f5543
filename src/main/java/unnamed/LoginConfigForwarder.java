/*
 * Takes a stored LoginConfigInfo, wraps its isGesture flag in a one-item Observable and subscribes
 * the given target to it, so the target gets that flag synchronously inside accept.
 */
package unnamed;

import com.b2c1919.app.model.db.LoginConfigInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

final class LoginConfigForwarder implements Consumer {
  private final Consumer target;

  private LoginConfigForwarder(Consumer target) {
    this.target = target;
  }

  public static Consumer create(Consumer target) {
    return new LoginConfigForwarder(target);
  }

  @Override
  public void accept(Object config) throws Exception   {
    Observable.just(((LoginConfigInfo) config).isGesture).subscribe(target);
  }
}
