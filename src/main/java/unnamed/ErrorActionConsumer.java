/*
 * Package-private error consumer that pairs a DrinkProductListPresenter with an RxJava Action,
 * both fixed by create. Each Throwable goes to the presenter's handleFiltersError together with
 * that action, with the action first.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class ErrorActionConsumer implements Consumer<Throwable> {
  private final DrinkProductListPresenter handler;

  private final Action action;

  private ErrorActionConsumer(DrinkProductListPresenter handler, Action action) {
    this.handler = handler;
    this.action = action;
  }

  public static Consumer<Throwable> create(DrinkProductListPresenter handler,
      Action action) {
    return new ErrorActionConsumer(handler, action);
  }

  @Override
  public void accept(Throwable arg) throws Exception {
    handler.handleFiltersError(action, arg);
  }
}
