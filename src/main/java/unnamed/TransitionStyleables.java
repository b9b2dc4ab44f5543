/*
 * Attribute id arrays and matching index constants for reading transition attributes from XML
 * through a TypedArray. Each int[] lists framework attribute ids, and each nested interface gives
 * the slot of every attribute within its array. An array and its index interface must be edited
 * together, because reordering only one makes reads return the wrong attribute.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.StyleableRes;

/**
 * Silences the lint check on framework attribute constants newer than the minimum API, whose
 * values are inlined into these arrays.
 */
@SuppressLint(value={"InlinedApi"})
public class TransitionStyleables {
    // Read with TargetIndex, from targetClass at slot 0 to excludeName at slot 5.
    @StyleableRes
    static final int[] transitionTargetAttrs = {android.R.attr.targetClass, android.R.attr.targetId,
            android.R.attr.excludeId, android.R.attr.excludeClass, android.R.attr.targetName,
            android.R.attr.excludeName};
    // Read with ManagerIndex, where fromScene, toScene and transition are slots 0, 1 and 2.
    @StyleableRes
    static final int[] transitionManagerAttrs = {android.R.attr.fromScene, android.R.attr.toScene,
            android.R.attr.transition};
    // Read with TransitionIndex; for example, duration is slot 1 and matchOrder is slot 3.
    @StyleableRes
    public static final int[] transitionAttrs = {android.R.attr.interpolator, android.R.attr.duration,
            android.R.attr.startDelay, android.R.attr.matchOrder};
    // Single attribute, read at ResizeIndex.resizeClip, which is 0.
    @StyleableRes
    public static final int[] changeBoundsAttrs = {android.R.attr.resizeClip};
    // Read at VisibilityIndex.visibilityMode, which is 0, even though the attribute itself is
    // named transitionVisibilityMode.
    @StyleableRes
    public static final int[] visibilityAttrs = {android.R.attr.transitionVisibilityMode};
    // Read at FadeIndex.fadingMode, which is 0.
    @StyleableRes
    public static final int[] fadeAttrs = {android.R.attr.fadingMode};
    // Read with TransformIndex, where reparent is 0 and reparentWithOverlay is 1.
    @StyleableRes
    public static final int[] changeTransformAttrs = {android.R.attr.reparent, android.R.attr.reparentWithOverlay};
    // Read at SlideIndex.slideEdge, which is 0.
    @StyleableRes
    public static final int[] slideAttrs = {android.R.attr.slideEdge};
    // Read at OrderingIndex.transitionOrdering, which is 0.
    @StyleableRes
    public static final int[] transitionSetAttrs = {android.R.attr.transitionOrdering};
    // Read with ArcIndex, where the horizontal angle, vertical angle and maximum angle are 0, 1
    // and 2.
    @StyleableRes
    public static final int[] arcMotionAttrs = {android.R.attr.minimumHorizontalAngle,
            android.R.attr.minimumVerticalAngle, android.R.attr.maximumAngle};
    // Read at PathIndex.patternPathData, which is 0.
    @StyleableRes
    public static final int[] patternPathMotionAttrs = {android.R.attr.patternPathData};

    // Package-private constructor, since the class only holds static tables.
    TransitionStyleables() {
    }

    // Each constant is a position in its array, not an attribute id, and is passed as the index to
    // TypedArray getters.
    public interface VisibilityIndex {
        @StyleableRes
        public static final int visibilityMode = 0;
    }

    public interface ArcIndex {
        @StyleableRes
        public static final int minimumHorizontalAngle = 0;
        @StyleableRes
        public static final int minimumVerticalAngle = 1;
        @StyleableRes
        public static final int maximumAngle = 2;
    }

    public interface OrderingIndex {
        @StyleableRes
        public static final int transitionOrdering = 0;
    }

    public interface FadeIndex {
        @StyleableRes
        public static final int fadingMode = 0;
    }

    public interface TransformIndex {
        @StyleableRes
        public static final int reparent = 0;
        @StyleableRes
        public static final int reparentWithOverlay = 1;
    }

    public interface ResizeIndex {
        @StyleableRes
        public static final int resizeClip = 0;
    }

    public interface PathIndex {
        @StyleableRes
        public static final int patternPathData = 0;
    }

    public interface SlideIndex {
        @StyleableRes
        public static final int slideEdge = 0;
    }

    public interface TransitionIndex {
        @StyleableRes
        public static final int interpolator = 0;
        @StyleableRes
        public static final int duration = 1;
        @StyleableRes
        public static final int startDelay = 2;
        @StyleableRes
        public static final int matchOrder = 3;
    }

    // Package-private, like transitionManagerAttrs, the array it indexes.
    interface ManagerIndex {
        @StyleableRes
        public static final int fromScene = 0;
        @StyleableRes
        public static final int toScene = 1;
        @StyleableRes
        public static final int transition = 2;
    }

    // Package-private, like transitionTargetAttrs, the array it indexes.
    interface TargetIndex {
        @StyleableRes
        public static final int targetClass = 0;
        @StyleableRes
        public static final int targetId = 1;
        @StyleableRes
        public static final int excludeId = 2;
        @StyleableRes
        public static final int excludeClass = 3;
        @StyleableRes
        public static final int targetName = 4;
        @StyleableRes
        public static final int excludeName = 5;
    }
}
