package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands each error, plus the wrapped consumer, to the presenter's static deliverErrorMessage.
 */
final class ErrorDelegateConsumer implements Consumer<Throwable> {
  private final Consumer consumer;

  private ErrorDelegateConsumer(Consumer consumer) {
    this.consumer = consumer;
  }

  public static Consumer<Throwable> create(Consumer consumer) {
    return new ErrorDelegateConsumer(consumer);
  }

  @Override
  public void accept(Throwable arg) throws Exception {
    DrinkProductListPresenter.deliverErrorMessage(consumer, arg);
  }
}
