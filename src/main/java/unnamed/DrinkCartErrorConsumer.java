package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands a failure from the cart or product list request to the presenter's onCartError.
 */
@SuppressWarnings("unchecked")
final class DrinkCartErrorConsumer implements Consumer {
  private final DrinkCartPresenter presenter;

  private DrinkCartErrorConsumer(DrinkCartPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(DrinkCartPresenter presenter) {
    return new DrinkCartErrorConsumer(presenter);
  }

  @Override public void accept(Object arg) throws Exception {
    presenter.onCartError((Throwable) arg);
  }
}
