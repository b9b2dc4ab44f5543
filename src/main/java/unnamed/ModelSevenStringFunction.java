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

  /**
   * All seven inputs must be Strings, in the order validateForm declares them. A non-String
   * argument throws ClassCastException before validation runs.
   */
  @Override public Object apply(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) throws Exception {
    return model.validateForm((String) arg0, (String) arg1, (String) arg2, (String) arg3, (String) arg4, (String) arg5, (String) arg6);
  }
}
