/*
 * Shared stateless error callback that casts each error to Throwable and passes it to
 * MainPresenter.handleSecondaryError; an argument of another type fails the cast with
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SecondaryErrorHandlerConsumer implements Consumer {
  private static final SecondaryErrorHandlerConsumer INSTANCE = new SecondaryErrorHandlerConsumer();

  private SecondaryErrorHandlerConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }


  @Override public void accept(Object error) throws Exception {
    MainPresenter.handleSecondaryError((Throwable) error   );
  }
}
