/*
 * Consumer that pairs the presenter with one success callback, casts each search response to
 * ResponseJson, and hands both to handleProductsResponse.
 */
package unnamed;

import com.b2c1919.app.util.Action1;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ProductResponseConsumer implements Consumer {
  private final DrinkProductListPresenter presenter;
  private final Action1 onSuccess;

  private ProductResponseConsumer(DrinkProductListPresenter presenter, Action1 onSuccess) {
    this.presenter = presenter;
    this.onSuccess = onSuccess;
  }


  public static Consumer create(DrinkProductListPresenter presenter, Action1 onSuccess) {
    return new ProductResponseConsumer(presenter, onSuccess);
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public void accept(java.lang.Object object) throws Exception {
    // An exception that handleProductsResponse throws for a non-ok response escapes accept, and
    // RxJava turns it into the stream's error.
    this.presenter.handleProductsResponse(this.onSuccess, (ResponseJson)object);
  }
}
