/*
 * Shared stateless function that returns its string argument trimmed at both ends; an argument
 * that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class LineTrimmer implements Function {
  private static final LineTrimmer INSTANCE = new LineTrimmer();

  private LineTrimmer() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object arg) {
    return ((String)arg).trim();
  }
}
