/*
 * Consumer returned by returnContactsConsumer. Each accepted value is cast to String and saved via
 * setReturnContacts, then sent as returnContacts when buildRefundRequest assembles the body.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ReturnContactsConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private ReturnContactsConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new ReturnContactsConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.setReturnContacts((String) x);
    }
  }
