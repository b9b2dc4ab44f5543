/*
 * Applies an image matrix on API 21 and later by calling ImageView's non-public animateTransform
 * through reflection; animate and reset do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Matrix;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.ImageView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RequiresApi(21)
class ImageMatrixApi21Helper implements ImageViewCompatImpl {

    private static final String TAG = "ImageViewUtilsApi21";

    /**
     * Shared by all instances for the process; stays null when the lookup failed.
     */
    private static Method animateTransformMethod;

    /**
     * Set even when the lookup fails, so a missing method is looked up only once and setMatrix
     * afterwards does nothing.
     */
    private static boolean methodFetched;

    @Override
    public void animate(final ImageView view, final Animator animator) {
    }

    @Override
    public void setMatrix(ImageView view, Matrix matrix) {
        ensureMethodLoaded();
        // Without the method, the matrix is not applied at all.
        if (animateTransformMethod != null) {
            try {
                animateTransformMethod.invoke(view, matrix);
            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {
                // Errors thrown inside animateTransform are rethrown unchecked, with their
                // original cause.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    @Override
    public void reset(ImageView view) {}

    // Looks up the hidden ImageView.animateTransform(Matrix) once via reflection
    private void ensureMethodLoaded() {
        if (!methodFetched) {
            try {
                animateTransformMethod =
                        ImageView.class.getDeclaredMethod("animateTransform", Matrix.class);
                animateTransformMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i(TAG, "Failed to retrieve animateTransform method", e);
            }
            methodFetched = true;
        }
    }
}
