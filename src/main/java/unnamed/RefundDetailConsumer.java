/*
 * Success callback for the refund detail request, installed by loadDetail. Accept casts the
 * emitted value to ResponseJson and passes it to onDetailLoaded, which throws when the response is
 * not OK.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RefundDetailConsumer implements Consumer {
    private final RefundApplyPresenter presenter;

    private RefundDetailConsumer(RefundApplyPresenter presenter) {
      this.presenter = presenter;
    }

    public static Consumer create(RefundApplyPresenter presenter) {
      return new RefundDetailConsumer(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      presenter.onDetailLoaded((ResponseJson) x);
    }
  }
