package unnamed;

import android.support.annotation.NonNull;
import android.support.transition.Transition;

/**
 * Implements every listener callback as empty, so a subclass overrides only the ones it needs.
 */
public class TransitionAdapter implements Transition.TransitionListener {

  @Override
  public void e(@NonNull Transition transition) {
  }

  @Override
  public void b(@NonNull Transition transition) {
  }

  @Override
  public void a(@NonNull Transition transition) {
  }

  @Override
  public void c(@NonNull Transition transition) {
  }

  @Override
  public void d(@NonNull Transition transition) {
  }

}
