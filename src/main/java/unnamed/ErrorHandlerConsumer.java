package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless error callback that passes each error to MainPresenter.onAutoLoginFailed; a
 * non-Throwable argument fails the cast.
 */
final class ErrorHandlerConsumer implements Consumer {
  private static final ErrorHandlerConsumer INSTANCE = new ErrorHandlerConsumer();

  private ErrorHandlerConsumer() {
  }

  public static Consumer getInstance() {
    return INSTANCE;
  }


  @Override public void accept(Object error) throws Exception {
    MainPresenter.onAutoLoginFailed((Throwable) error   );
  }
}
