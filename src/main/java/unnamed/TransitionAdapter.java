/*
 * Implements every Transition.TransitionListener callback as an empty method, so subclasses
 * override only the events they need.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.transition.Transition;

public class TransitionAdapter implements Transition.TransitionListener {

  @Override
  public void onTransitionStart(@NonNull Transition transition) {
  }

  @Override
  public void onTransitionEnd(@NonNull Transition transition) {
  }

  @Override
  public void onTransitionCancel(@NonNull Transition transition) {
  }

  @Override
  public void onTransitionPause(@NonNull Transition transition) {
  }

  @Override
  public void onTransitionResume(@NonNull Transition transition) {
  }

}
