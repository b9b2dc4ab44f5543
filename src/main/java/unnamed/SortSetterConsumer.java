/*
 * Casts each emitted value to String and stores it through setSort in searchParams.sort, so the
 * chosen sort key takes effect on the next search load.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SortSetterConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private SortSetterConsumer(DrinkProductSearchPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.setSort((String) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target) {
    return new SortSetterConsumer(target);
  }
}
