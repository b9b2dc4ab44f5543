/*
 * On API 21 and above, builds a PropertyValuesHolder that animates a PointF property along a Path.
 * Passing null as the converter feeds the Path's PointF positions straight to the property.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.RequiresApi;
import android.util.Property;

@RequiresApi(21)
class PathPropertyValuesHolderLollipopImpl implements PathPropertyValuesHolderImpl {
	@Override
	public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> propertyX, Path path) {
		return PropertyValuesHolder.ofObject(propertyX, null, path);
	}
}
