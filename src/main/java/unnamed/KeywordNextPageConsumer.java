/*
 * Success callback for loadNextKeywordPage. It keeps the caller's consumer alongside the presenter
 * and passes the ResponseJson and that consumer to onKeywordNextPageLoaded, which syncs
 * keywordParams paging and emits the product ids.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class KeywordNextPageConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private final Consumer consumer;

  private KeywordNextPageConsumer(DrinkProductSearchPresenter target, Consumer consumer) {
    this.target = target;
    this.consumer = consumer;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.onKeywordNextPageLoaded(consumer, (ResponseJson) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target, Consumer consumer) {
    return new KeywordNextPageConsumer(target, consumer);
  }
}
