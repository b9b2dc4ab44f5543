/*
 * Forwards a hot-keyword ResponseJson to SearchPresenter.onHotKeysLoaded together with the
 * consumer captured at creation, so the presenter can check the reply, save the list and deliver
 * it.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class HotKeysConsumer implements Consumer<ResponseJson> {

  private final SearchPresenter presenter;
  private final Consumer consumer;

  private HotKeysConsumer(SearchPresenter presenter, Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer<ResponseJson> create(SearchPresenter presenter, Consumer consumer) {
    return new HotKeysConsumer(presenter, consumer);
  }

  @Override
  public void accept(ResponseJson value) throws Exception {
    presenter.onHotKeysLoaded(consumer, value);
  }

}
