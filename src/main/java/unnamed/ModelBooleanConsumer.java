/*
 * Package-private RxJava Consumer that casts each emitted value to Boolean and passes it to the
 * verification presenter's publishValidity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ModelBooleanConsumer implements Consumer {
  private final WhiteBarVerificationPresenter model;

  private ModelBooleanConsumer(WhiteBarVerificationPresenter model) {
    this.model = model;
  }

  public static Consumer create(WhiteBarVerificationPresenter model) {
    return new ModelBooleanConsumer(model);
  }

  @Override public void accept(Object value) throws Exception {
    model.publishValidity((Boolean) value);
  }
}
