/*
 * Error callback for the refund submit request, installed by submitRefund. Accept casts the value
 * to Throwable and hands it to onSubmitError, which passes it on to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SubmitErrorConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private SubmitErrorConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new SubmitErrorConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.onSubmitError((Throwable) x);
    }
  }
