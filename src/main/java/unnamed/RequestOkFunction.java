package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

/**
 * Holds no state and is shared. Whatever BasePresenter.dataOrThrow returns for each
 * ResponseJson becomes the mapped item.
 */
final class RequestOkFunction implements Function {
  private static final RequestOkFunction INSTANCE = new RequestOkFunction();

  private RequestOkFunction() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object value) throws Exception {
    return BasePresenter.dataOrThrow((ResponseJson) value);
  }
}
