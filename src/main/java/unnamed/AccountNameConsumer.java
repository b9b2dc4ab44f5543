/*
 * Adapts a RefundApplyPresenter to an RxJava Consumer. Each value accepted is cast to String and
 * passed to setAccountName, which changes nothing until the refund detail has loaded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AccountNameConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private AccountNameConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new AccountNameConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.setAccountName((String) x);
    }
  }
