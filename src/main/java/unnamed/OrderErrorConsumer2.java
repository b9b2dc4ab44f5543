/*
 * Error callback registered by submitSecKillOrder: casts each emitted value to Throwable and hands
 * it to handleOrderError on the presenter given to create, which passes it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class OrderErrorConsumer2 implements Consumer {
  private final SecKillOrderPresenter secKillOrderPresenter;


  private OrderErrorConsumer2(SecKillOrderPresenter secKillOrderPresenter) {
    this.secKillOrderPresenter = secKillOrderPresenter;
  }


  public static Consumer create(SecKillOrderPresenter secKillOrderPresenter) {
    return new OrderErrorConsumer2(secKillOrderPresenter);
  }


  @Override
  public void accept(Object arg) throws Exception {
    Throwable error = (Throwable) arg;
    secKillOrderPresenter.handleOrderError(error);
  }


}
