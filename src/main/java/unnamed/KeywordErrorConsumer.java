/*
 * Error callback for searchByKeyword. It casts the value to Throwable and calls
 * onKeywordSearchError, which passes it to throwError and leaves keywordParams untouched.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class KeywordErrorConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private KeywordErrorConsumer(DrinkProductSearchPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.onKeywordSearchError((Throwable) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target) {
    return new KeywordErrorConsumer(target);
  }
}
