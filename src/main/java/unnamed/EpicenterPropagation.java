package unnamed;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.view.ViewGroup;

/**
 * Delays each view in proportion to its distance from the epicenter, relative to the scene root's
 * diagonal.
 */
public class EpicenterPropagation extends PropagationBase {
    private float propagationSpeed = 3.0f;

    /**
     * Zero is refused because computeDelay divides by this value. Larger values shorten every
     * delay.
     */
    public void setPropagationSpeed(float formulaSteepness) {
        if (formulaSteepness == 0.0f) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        }
        this.propagationSpeed = formulaSteepness;
    }

    @Override
    public long computeDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        int directionMultiplier = 1;
        TransitionValues values = endValues;
        // With no end values, or a start visibility of 0 (View.VISIBLE), the start position is
        // measured and the delay is negated.
        if (endValues == null || getViewVisibility(startValues) == 0) {
            directionMultiplier = -1;
            values = startValues;
        }
        int viewX = getViewX(values);
        int viewY = getViewY(values);
        Rect epicenter = transition.getEpicenter();
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // With no epicenter, the scene root's on-screen center, shifted by its translation, is
            // used.
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            epicenterX = Math.round(loc[0] + (sceneRoot.getWidth() / 2) + sceneRoot.getTranslationX());
            epicenterY = Math.round(loc[1] + (sceneRoot.getHeight() / 2) + sceneRoot.getTranslationY());
        }
        float distanceFraction = distance((float) viewX, (float) viewY, (float) epicenterX, (float) epicenterY) / distance(0.0f, 0.0f, (float) sceneRoot.getWidth(), (float) sceneRoot.getHeight());
        long duration = transition.getDuration();
        // A negative duration means none was set, so 300 ms is assumed.
        if (duration < 0) {
            duration = 300;
        }
        // Example: duration 300, speed 3 and fraction 0.5 give 300 / 3 * 0.5 = 50 ms.
        return (long) Math.round((((float) (((long) directionMultiplier) * duration)) / this.propagationSpeed) * distanceFraction);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }
}
