/*
 * Static facade that forwards reset, matrix and animator calls for an ImageView to one helper,
 * picked by Android version when the class loads.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Matrix;
import android.widget.ImageView;

public class ImageViewCompat {

  private static ImageViewCompatImpl impl;

  static {
    // API 21 and later get ImageMatrixApi21Helper and older releases get ImageMatrixHelper; the
    // choice is fixed for the whole process.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      impl = new ImageMatrixApi21Helper();
    }   else {
      impl = new ImageMatrixHelper();
    }
  }

  ImageViewCompat() {
  }

  public static void reset(ImageView iv) {
    impl.reset(iv);
  }

  public static void setMatrix(ImageView iv, Matrix matrix) {
    impl.setMatrix(iv, matrix);
  }

  public static void startAnimator(ImageView iv, Animator anim) {
    impl.animate(iv, anim);
  }

}
