/*
 * Static facade that builds a PropertyValuesHolder to move a PointF property along a Path. It
 * delegates to an implementation chosen once, by API level, when the class is initialised.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.Property;

public class PropertyValuesHolderCompat {
  static {
    // The static block assigns impl before the line that declares it. This works only because that
    // declaration has no initialiser; adding "= null" there would overwrite the chosen
    // implementation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      impl = new PathPropertyValuesFactory();
    } else {
      impl = new PathMotionApi14();
    }
  }

  private static PathMotionCompat impl;

  PropertyValuesHolderCompat() {
    // This class is not publicly instantiable.
  }

  public static PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property,
      Path path) {
    return impl.createPropertyValuesHolder(property, path);
  }
}
