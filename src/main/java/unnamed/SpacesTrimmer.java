/*
 * Shared stateless function that strips leading and trailing whitespace from a string argument; an
 * argument that is not a string fails the cast.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class SpacesTrimmer implements Function {
  private static final SpacesTrimmer INSTANCE = new SpacesTrimmer();

  private SpacesTrimmer() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  @Override
  public java.lang.Object apply(java.lang.Object arg) {
    return ((String)arg).trim();
  }
}
