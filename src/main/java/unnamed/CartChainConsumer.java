/*
 * Receives a ResponseJson from an RxJava stream and passes it, with the downstream Consumer
 * captured at creation, to ProductDetailPresenter.onCartsLoaded. A value of any other type fails
 * the cast with ClassCastException.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CartChainConsumer implements Consumer {
  private final ProductDetailPresenter owner;

  private final Consumer consumer;

  private CartChainConsumer(ProductDetailPresenter owner, Consumer consumer) {
    this.owner = owner;
    this.consumer = consumer;
  }

  public static Consumer create(ProductDetailPresenter owner, Consumer consumer) {
    return new CartChainConsumer(owner, consumer);
  }

  @Override
  public void accept(Object response) throws Exception {
    owner.onCartsLoaded(consumer, (ResponseJson)response);
  }
}
