/*
 * Maps whatever a successful company save emits to true and ignores the value. One stateless
 * shared instance serves every call.
 */
package unnamed;

import io.reactivex.functions.Function;

final class CompanySaveResultMapper implements Function {
  private static final CompanySaveResultMapper instance = new CompanySaveResultMapper();

  private CompanySaveResultMapper() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object value) throws Exception {
    return true;
  }
}
