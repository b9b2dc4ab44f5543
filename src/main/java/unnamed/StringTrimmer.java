/*
 * Shared stateless function returning its string argument with surrounding whitespace trimmed; an
 * argument that is not a string fails the cast here.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class StringTrimmer implements Function {
  private static final StringTrimmer INSTANCE = new StringTrimmer();

  private StringTrimmer() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object arg) {
    return ((String)arg).trim();
  }
}
