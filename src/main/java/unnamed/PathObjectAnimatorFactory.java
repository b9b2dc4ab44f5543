/*
 * Builds an ObjectAnimator for a target from a PointF property and a Path. It wraps both in a
 * PathPropertyAdapter and animates that adapter's float value from 0f to 1f.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.RequiresApi;
import android.util.Property;

@RequiresApi(14)
class PathObjectAnimatorFactory implements PathAnimatorProvider {

  @Override
  public <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
    PathPropertyAdapter<T> adapter = new PathPropertyAdapter<>(property, path);
    return ObjectAnimator.ofFloat(target, adapter, 0f, 1f);
  }

}
