package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands a failure from the product list request to the presenter's onCartError.
 */
@SuppressWarnings("unchecked")
final class CartErrorConsumer implements Consumer {
  private final DrinkCartPresenter presenter;

  private CartErrorConsumer(DrinkCartPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(DrinkCartPresenter presenter) {
    return new CartErrorConsumer(presenter);
  }

  @Override public void accept(Object arg) throws Exception {
    presenter.onCartError((Throwable) arg);
  }
}
