/*
 * Shared stateless function that trims whitespace from both ends of a string argument; an argument
 * that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class TextTrimmer implements Function {
  private static final TextTrimmer INSTANCE = new TextTrimmer();

  private TextTrimmer() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object arg) {
    return ((String)arg).trim();
  }
}
