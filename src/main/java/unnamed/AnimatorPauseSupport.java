/*
 * Implements the animator pause contract by handing each call straight to the platform Animator's
 * own pause-listener, pause and resume methods, which exist from API 19, hence the API
 * requirement.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

@RequiresApi(19)
class AnimatorPauseSupport implements AnimatorPauseCompat {

  @Override public void addPauseListener(@NonNull Animator animator, @NonNull AnimatorListenerAdapter listener) {
    animator.addPauseListener(listener);
  }

  @Override public void pause(@NonNull Animator animator) {
    animator.pause();
  }

  @Override public void resume(@NonNull Animator animator) {
    animator.resume();
  }
}
