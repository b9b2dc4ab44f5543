/*
 * Success callback that pairs each response with an ArrayList captured at creation. The value is
 * cast to ResponseJson and both go to the presenter's onListResponse, so every call sees the same
 * list object.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

final class CartListResponseConsumer implements Consumer {
  private final CartCallbacks presenter;
  private final ArrayList list;

  private CartListResponseConsumer(CartCallbacks presenter, ArrayList list) {
    this.presenter = presenter;
    this.list = list;
  }

  public static Consumer create(CartCallbacks presenter, ArrayList list) {
    return new CartListResponseConsumer(presenter, list);
  }

  @Override
  public void accept(Object value) throws Exception {
    presenter.onListResponse(list, (ResponseJson) value);
  }
}
