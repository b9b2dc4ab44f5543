/*
 * A single shared function that maps any value to true. checkGiftPackage uses it so its consumer
 * receives true for a passed request.
 */
package unnamed;

import io.reactivex.functions.Function;

@SuppressWarnings("rawtypes")
final class ReturnTrueFunction implements Function {
  private static final ReturnTrueFunction INSTANCE = new ReturnTrueFunction();

  private ReturnTrueFunction() {}

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override public Object apply(Object arg) throws Exception {
    return true;
  }
}
