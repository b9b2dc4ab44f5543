/*
 * RxJava Consumer that casts each emitted value to String. It passes that value and a stored
 * downstream Consumer to the presenter's onBackUploaded, which decides whether and when that
 * Consumer is called.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ModelStringConsumer implements Consumer {
  private final WhiteBarVerificationPresenter model;
  private final Consumer consumer;

  private ModelStringConsumer(WhiteBarVerificationPresenter model, Consumer consumer) {
    this.model = model;
    this.consumer = consumer;
  }

  public static Consumer create(WhiteBarVerificationPresenter model, Consumer consumer) {
    return new ModelStringConsumer(model, consumer);
  }

  @Override public void accept(Object value) throws Exception {
    model.onBackUploaded(consumer, (String) value);
  }
}
