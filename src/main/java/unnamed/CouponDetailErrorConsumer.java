/*
 * Error consumer that casts each emitted value to Throwable and hands it to the presenter's
 * handleError; a value that is not a Throwable fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CouponDetailErrorConsumer implements Consumer {
  private final CouponDetailPresenter presenter;

  private CouponDetailErrorConsumer(CouponDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer of(CouponDetailPresenter presenter) {
    return new CouponDetailErrorConsumer(presenter);
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.handleError((Throwable) result);
  }
}
