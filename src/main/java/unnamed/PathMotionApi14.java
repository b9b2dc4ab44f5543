/*
 * Builds a float PropertyValuesHolder animated from 0 to 1, wrapping the given PointF property and
 * path in a PathPropertyAdapter, which receives each animated fraction.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.RequiresApi;
import android.util.Property;

/**
 * API 14 implementation of {@link PathMotionCompat}.
 */
@RequiresApi(14)
class PathMotionApi14 implements PathMotionCompat {

    @Override
    public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path) {
        return PropertyValuesHolder.ofFloat(new PathPropertyAdapter(property, path), 0.0F, 1.0F);
    }

}
