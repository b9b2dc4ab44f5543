/*
 * Error callback for loadNextPage. It casts the value to Throwable and calls onNextPageError,
 * which first rolls searchParams.page back by one so the same page can be retried.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class NextPageErrorConsumer implements Consumer {
  private final DrinkProductSearchPresenter target;

  private NextPageErrorConsumer(DrinkProductSearchPresenter target) {
    this.target = target;
  }

  @Override
  public void accept(Object value) throws Exception {
    target.onNextPageError((Throwable) value);
  }

  public static Consumer create(DrinkProductSearchPresenter target) {
    return new NextPageErrorConsumer(target);
  }
}
