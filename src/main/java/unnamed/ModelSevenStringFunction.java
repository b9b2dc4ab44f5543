/*
 * Function7 for combining seven upstream values into one. apply casts each argument to String and
 * returns the result of the presenter's validateForm, keeping the argument order.
 */
package unnamed;

import io.reactivex.functions.Function7;

final class ModelSevenStringFunction implements Function7 {
  private final WhiteBarVerificationPresenter model;

  private ModelSevenStringFunction(WhiteBarVerificationPresenter model) {
    this.model = model;
  }

  public static Function7 create(WhiteBarVerificationPresenter model) {
    return new ModelSevenStringFunction(model);
  }

  @Override public Object apply(Object name, Object cardNo, Object phone, Object issuer, Object idNumber, Object smsCode, Object agreement) throws Exception {
    // All seven parameters are Strings, so swapping two sources still compiles but feeds the wrong
    // field to validateForm.
    return model.validateForm((String) name, (String) cardNo, (String) phone, (String) issuer, (String) idNumber, (String) smsCode, (String) agreement);
  }
}
