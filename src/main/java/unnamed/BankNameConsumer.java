/*
 * Wraps a RefundApplyPresenter as a Consumer. Accept casts the value to String and stores it
 * through setBankName, which ignores it until refund detail exists.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class BankNameConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private BankNameConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new BankNameConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.setBankName((String) x);
    }
  }
