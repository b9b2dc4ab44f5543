/*
 * Shared stateless function that trims leading and trailing whitespace from a string argument; an
 * argument that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class InputTrimmer implements Function {
  private static final InputTrimmer INSTANCE = new InputTrimmer();

  private InputTrimmer() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object arg) {
    return ((String)arg).trim();
  }
}
