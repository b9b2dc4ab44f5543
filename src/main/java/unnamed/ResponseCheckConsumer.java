/*
 * Stateless success check for the refund submit request, shared as a single instance. Accept casts
 * the value to ResponseJson and calls checkSubmitResponse, which throws HttpErrorException when
 * the response is not OK.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ResponseCheckConsumer implements Consumer {
    private static final ResponseCheckConsumer INSTANCE = new ResponseCheckConsumer();

    private ResponseCheckConsumer() {
    }

    public static Consumer create() {
      return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object x) throws Exception {
      RefundApplyPresenter.checkSubmitResponse((ResponseJson) x);
    }
  }
