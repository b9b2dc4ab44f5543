/*
 * Error callback for DrinkProductSearchPresenter.loadFirstPage. It casts the value to Throwable
 * and forwards it to onFirstPageError, which passes it to throwError without changing page state.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class FirstPageErrorConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private FirstPageErrorConsumer(DrinkProductSearchPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.onFirstPageError((Throwable) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target) {
    return new FirstPageErrorConsumer(target);
  }
}
