/*
 * Casts each emitted value to ResponseJson and passes it, with the Consumer captured at creation,
 * to ProductDetailPresenter.onFieldsLoaded. A value of any other type raises ClassCastException
 * before the presenter is reached.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartDelegateConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private final Consumer consumer;

  private CartDelegateConsumer(ProductDetailPresenter owner, Consumer consumer) {
    this.owner = owner;
    this.consumer = consumer;
  }

  public static Consumer create(ProductDetailPresenter owner, Consumer consumer) {
    return new CartDelegateConsumer(owner, consumer);
  }

  @Override
  public void accept(Object response) throws Exception {
    owner.onFieldsLoaded(consumer, (ResponseJson)response);
  }
}
