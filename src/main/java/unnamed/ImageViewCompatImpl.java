/*
 * Declares the three operations a helper supplies for a zoomable ImageView: applying a matrix,
 * running an animator and resetting. Requires API level 14 or higher.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Matrix;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

@RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
interface ImageViewCompatImpl {

    void setMatrix(ImageView zoomView, Matrix matrix);
    void animate(ImageView zoomView, Animator animator);
    void reset(ImageView zoomView);
}
