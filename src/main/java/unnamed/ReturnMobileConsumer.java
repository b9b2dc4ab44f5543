/*
 * Consumer returned by returnMobileConsumer. Each accepted value is cast to String and saved via
 * setReturnMobile, then sent as returnMobile when buildRefundRequest assembles the submit body.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ReturnMobileConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private ReturnMobileConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new ReturnMobileConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.setReturnMobile((String) x);
    }
  }
