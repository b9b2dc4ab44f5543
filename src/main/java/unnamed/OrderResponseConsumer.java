/*
 * Success callback registered by submitSecKillOrder: casts each emission to ResponseJson and
 * passes it to handleOrderResponse, which keeps the ordering info or throws HttpErrorException for
 * a failed response.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderResponseConsumer implements Consumer {
  private final SecKillOrderPresenter presenter;


  private OrderResponseConsumer(SecKillOrderPresenter presenter) {
    this.presenter = presenter;
  }


  public static Consumer create(SecKillOrderPresenter presenter) {
    return new OrderResponseConsumer(presenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    ResponseJson data = (ResponseJson) arg;
    presenter.handleOrderResponse(data);
  }


}
