/*
 * Success callback for loadFirstPage that holds two references: the presenter and the caller's
 * consumer. Each ResponseJson is handed, with that consumer, to onFirstPageLoaded, which records
 * lastFlag and sends the product ids on.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class FirstPageSearchConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private final Consumer consumer;

  private FirstPageSearchConsumer(DrinkProductSearchPresenter target, Consumer consumer) {
    this.target = target;
    this.consumer = consumer;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.onFirstPageLoaded(consumer, (ResponseJson) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target, Consumer consumer) {
    return new FirstPageSearchConsumer(target, consumer);
  }
}
