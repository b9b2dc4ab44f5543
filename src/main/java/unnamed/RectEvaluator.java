package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * This evaluator can be used to perform type interpolation between <code>Rect</code> values. A
 * specific type of <code>Rect</code> can be optionally be supplied for the evaluator to
 * reuse across calls to {@link #evaluate(float, Object, Object) evaluate()}.
 */
@RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class RectEvaluator implements TypeEvaluator {

    /**
     * A Rect that is reused across multiple iterations
     */
    private Rect reusableRect;

    /**
     * Empty constructor for RectEvaluator. When used without specifying a Rect, this
     * evaluator will construct a new Rect for evaluation.
     */
    public RectEvaluator() {
    }

    /**
     * This constructor takes in a Rect that is passed in with it. This Rect will
     * be used as the return value for the {@link #evaluate(float, Object, Object)} calls,
     * so that the they can be reused across calls.
     *
     * @param reuseRect A Rect that is reused in the evaluate call.
     */
    public RectEvaluator(Rect reuseRect) {
        // The given Rect becomes the return value of every call, so a caller that keeps a result
        // across frames must copy it first.
        reusableRect = reuseRect;
    }

    /**
     * This function returns the result of linearly interpolating the start and end values, with
     * <code>fraction</code> representing the proportion between the start and end values. The
     * calculation is a simple parametric calculation: <code>result = x0 + t * (x1 - x0)</code>,
     * where <code>x0</code> is <code>startValue</code>, <code>x1</code> is <code>endValue</code>,
     * and <code>t</code> is <code>fraction.</code>
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start Rect
     * @param endValue   The end Rect
     * @return A linear interpolation between the start and end values, given the
     * <code>fraction</code> parameter.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // A start or end value that is not a Rect throws ClassCastException here, before any
        // interpolation.
        return interpolate(fraction, (Rect) startValue, (Rect) endValue);
    }

    /**
     * Each edge is interpolated on its own, and the int cast truncates toward zero. Example: left
     * going from 0 to 10 at fraction 0.25 gives 0 + (int) 2.5 = 2. Fractions outside 0..1 move
     * edges past the end rect.
     */
    public Rect interpolate(float fraction, Rect startValue, Rect endValue) {

        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        Rect result;
        // Without a reusable Rect, every call allocates a fresh Rect.
        if (reusableRect == null) {
            result = new Rect (left, top, right, bottom);
        } else {
            reusableRect.set(left, top, right, bottom);
            result = reusableRect;
        }
        return result;
    }

}
