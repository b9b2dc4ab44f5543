/*
 * Consumer returned by refundTypeConsumer. Accept casts the value to RefundTypeEnum and stores it
 * via setRefundType, which does not re-emit on refundTypeSubject and is overwritten by the next
 * detail load.
 */
package unnamed;

import com.b2c1919.app.model.entity.RefundTypeEnum;

import io.reactivex.functions.Consumer;

final class RefundTypeConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private RefundTypeConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new RefundTypeConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.setRefundType((RefundTypeEnum) x);
    }
  }
