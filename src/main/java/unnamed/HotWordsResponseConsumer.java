/*
 * Receives the searchHotKey reply requested in onHotUpdateChecked when an update is due, casts it
 * to ResponseJson and passes it with the caller's list consumer to onHotWordsLoaded, which saves
 * and emits the words.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class HotWordsResponseConsumer implements Consumer {
  private final SearchHistoryPresenter presenter;
  private final Consumer consumer;

  private HotWordsResponseConsumer(final SearchHistoryPresenter presenter, final Consumer consumer) {
    this.presenter = presenter;
    this.consumer = consumer;
  }

  public static Consumer create(final SearchHistoryPresenter presenter, final Consumer consumer) {
    return new HotWordsResponseConsumer(presenter, consumer);
  }

  @Override
  public void accept(final Object res) throws Exception {
    presenter.onHotWordsLoaded(consumer, (ResponseJson) res);
  }
}
