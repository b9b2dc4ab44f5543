/*
 * Consumer returned by subsidiaryBankNameConsumer. Accept casts each value to String and stores it
 * through setSubsidiaryBankName, which does nothing until the refund detail has loaded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SubsidiaryBankNameConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private SubsidiaryBankNameConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new SubsidiaryBankNameConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.setSubsidiaryBankName((String) x);
    }
  }
