/*
 * Error callback for the refund detail request, installed by loadDetail. Accept casts the value to
 * Throwable and hands it to onDetailError, which passes it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DetailErrorConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private DetailErrorConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new DetailErrorConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.onDetailError((Throwable) x);
    }
  }
