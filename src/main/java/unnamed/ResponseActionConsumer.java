/*
 * Package-private consumer pairing a DrinkProductListPresenter with a raw Action1, both fixed by
 * create. Each ResponseJson it receives goes to the presenter's handleSearchResponse, with the
 * action passed before the response.
 */
package unnamed;

import com.b2c1919.app.util.Action1;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ResponseActionConsumer implements Consumer<ResponseJson> {
  private final DrinkProductListPresenter handler;

  private final Action1 action;

  private ResponseActionConsumer(DrinkProductListPresenter handler, Action1 action) {
    this.handler = handler;
    this.action = action;
  }

  public static Consumer<ResponseJson> create(DrinkProductListPresenter handler,
      Action1 action) {
    return new ResponseActionConsumer(handler, action);
  }

  @Override
  public void accept(ResponseJson arg) throws Exception {
    handler.handleSearchResponse(action, arg);
  }
}
