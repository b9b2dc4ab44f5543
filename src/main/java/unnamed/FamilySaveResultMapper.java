package unnamed;

import io.reactivex.functions.Function;

/**
 * Maps whatever a successful family save emits to true and ignores the value. One stateless shared
 * instance serves every call.
 */
final class FamilySaveResultMapper implements Function {
  private static final FamilySaveResultMapper instance = new FamilySaveResultMapper();

  private FamilySaveResultMapper() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return true;
  }
}
