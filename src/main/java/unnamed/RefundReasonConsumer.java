/*
 * Consumer returned by refundReasonConsumer. Accept casts each value to String and stores it as
 * the reason that buildRefundRequest later sends under refundReason.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RefundReasonConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private RefundReasonConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new RefundReasonConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.setRefundReason((String) x);
    }
  }
