/*
 * Routes pause, resume and pause-listener calls for an Animator through one AnimatorPauseCompat
 * picked at class load, so callers use the same static methods on every API level.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.support.annotation.NonNull;

public class AnimatorHelper {

    private static AnimatorPauseCompat impl;

    static {
        // Picked once: KITKAT (API 19) and newer get AnimatorPauseSupport, older releases get
        // AnimatorPauseLegacy, and nothing in this class reassigns impl afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new AnimatorPauseSupport();
        } else {
            impl = new AnimatorPauseLegacy();
        }
    }

    AnimatorHelper() {}

    public static void attachListener(@NonNull Animator animator,
                                      @NonNull AnimatorListenerAdapter listener) {
        impl.addPauseListener(animator, listener);
    }

    public static void suspend(@NonNull Animator animator) {
        impl.pause(animator);
    }

    public static void restore(@NonNull Animator animator) {
        impl.resume(animator);
    }
}
