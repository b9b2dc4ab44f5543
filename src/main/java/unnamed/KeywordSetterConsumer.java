/*
 * Casts each emitted value to String and stores it through setKeyword in searchParams.keyword.
 * This affects the filter-driven search, not the separate keywordParams used by searchByKeyword.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class KeywordSetterConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private KeywordSetterConsumer(DrinkProductSearchPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.setKeyword((String) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target) {
    return new KeywordSetterConsumer(target);
  }
}
