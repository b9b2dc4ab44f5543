/*
 * Casts each emitted value to a raw List and passes it to
 * DrinkProductSearchPresenter.removeMissingProducts. That method stores the list as the search
 * request's fields for the next load.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

final class FieldsSetterConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private FieldsSetterConsumer(DrinkProductSearchPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.removeMissingProducts((List) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target) {
    return new FieldsSetterConsumer(target);
  }
}
