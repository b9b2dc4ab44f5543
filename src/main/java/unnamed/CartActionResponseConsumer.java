/*
 * Acts as an RxJava success callback: create captures a presenter and an Action0, and each emitted
 * value is cast to ResponseJson and passed with that action to the presenter's onActionResponse. A
 * value of another type fails the cast.
 */
package unnamed;

import com.b2c1919.app.util.Action0;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartActionResponseConsumer implements Consumer {
  private final CartCallbacks presenter;
  private final Action0 action;

  private CartActionResponseConsumer(CartCallbacks presenter, Action0 action) {
    this.presenter = presenter;
    this.action = action;
  }

  public static Consumer create(CartCallbacks presenter, Action0 action) {
    return new CartActionResponseConsumer(presenter, action);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onActionResponse(action, (ResponseJson) value);
  }
}
