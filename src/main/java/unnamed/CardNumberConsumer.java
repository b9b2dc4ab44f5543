/*
 * Wraps a RefundApplyPresenter as a Consumer that casts each value to String. It writes the value
 * through setCardNumber into the loaded detail's bank card, and does nothing before loading.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CardNumberConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private CardNumberConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new CardNumberConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.setCardNumber((String) x);
    }
  }
