/*
 * Error callback for loadNextKeywordPage. It forwards the Throwable to onKeywordNextPageError,
 * which decrements keywordParams.page so the failed page is requested again on the next call.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class KeywordNextPageErrorConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private KeywordNextPageErrorConsumer(DrinkProductSearchPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.onKeywordNextPageError((Throwable) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target) {
    return new KeywordNextPageErrorConsumer(target);
  }
}
