/*
 * Casts each emitted value to Long and stores it through
 * DrinkProductSearchPresenter.setCategoryId. Later search requests built from searchParams then
 * carry that category id.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CategoryIdSetterConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private CategoryIdSetterConsumer(DrinkProductSearchPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.setCategoryId((Long) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target) {
    return new CategoryIdSetterConsumer(target);
  }
}
