/*
 * Stateless singleton RxJava function that ignores its input and always yields Boolean.TRUE, so
 * any emitted value becomes a plain success flag.
 */
package unnamed;

import io.reactivex.functions.Function;

final class ConstantTrueCenterMapper implements Function {
  private static final ConstantTrueCenterMapper INSTANCE = new ConstantTrueCenterMapper();

  private ConstantTrueCenterMapper() {}

  public static Function get() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object arg) throws Exception {
    return Boolean.TRUE;
  }
}
