/*
 * Shared stateless function that returns its string argument with leading and trailing whitespace
 * removed; an argument that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class FieldTrimmer implements Function {
  private static final FieldTrimmer INSTANCE = new FieldTrimmer();

  private FieldTrimmer() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object arg) {
    return ((String)arg).trim();
  }
}
