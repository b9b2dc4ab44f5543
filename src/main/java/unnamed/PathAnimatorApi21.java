/*
 * Builds an ObjectAnimator that moves a PointF property of the target along a Path. The null
 * TypeConverter means the path's points are set on the property directly, which requires API 21.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Property;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class PathAnimatorApi21 implements PathAnimatorProvider {

  @Override
  public <T> ObjectAnimator createPathAnimator(T view,
                                               Property<T, PointF> property,
                                               Path path) {
    return ObjectAnimator.ofObject(view, property, null, path);
  }
}
