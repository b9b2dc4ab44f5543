/*
 * Adapts the presenter's brand-response step into an RxJava Function, so that flatMap can pass
 * each emitted response to processBrandResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Function;

final class BrandResponseMapper implements Function {
  private final DrinkProductListPresenter presenter;

  private BrandResponseMapper(DrinkProductListPresenter presenter) {
    this.presenter = presenter;
  }


  public static Function create(DrinkProductListPresenter presenter) {
    return new BrandResponseMapper(presenter);
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public java.lang.Object apply(java.lang.Object object) throws Exception {
    // The value is cast to ResponseJson, and the source that comes back becomes the inner stream
    // that flatMap subscribes to.
    return this.presenter.processBrandResponse((ResponseJson)object);
  }
}
