/*
 * Computes a start delay for each view in a transition so that views animate in a wave.
 * computeDelay scales the straight-line distance from the epicenter by the scene root's diagonal.
 * getStartDelay instead adds the distance from one edge, chosen by side, to the cross-axis offset
 * from the epicenter, and scales by the root's width or height. Both negate the delay when the
 * start state is measured, fall back to 300 ms when the duration is negative, and divide by
 * propagationSpeed. The epicenter comes from the transition, or from the scene root's centre when
 * the transition has none.
 */
package unnamed;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Delays each view in proportion to its distance from the epicenter, relative to the scene root's
 * diagonal.
 * 依据中心点进行传播
 */
public class EpicenterPropagation extends PropagationBase {
    /**
     * Divisor on every delay: at 3, a view at normalized distance 1 waits a third of the duration,
     * for example 100 ms of 300. Larger values shrink the spread.
     */
    private float propagationSpeed = 3.0f;

    /**
     * 方向
     */
    private int side = Gravity.BOTTOM;

    /**
     * 设置方向
     */
    public void setSide(int side) {
        // Accepts any int. Values other than LEFT, RIGHT, TOP, BOTTOM, START and END give every
        // view a zero delay in getStartDelay.
        this.side = side;
    }

    public void setPropagationSpeed(float formulaSteepness) {
        // Zero is rejected because the speed is the divisor in both delay formulas. A negative
        // speed is accepted and flips the sign of every delay.
        if (formulaSteepness == 0.0f) {
            throw new IllegalArgumentException("propagationSpeed may not be 0");
        }
        this.propagationSpeed = formulaSteepness;
    }

    @Override
    public long computeDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            // Neither state gives a position, so the view is not delayed.
            return 0;
        }
        int directionMultiplier = 1;
        TransitionValues values = endValues;
        // With no end values, or a visible start, the start position is measured and the delay is
        // negated.
        if (endValues == null || getViewVisibility(startValues) == View.VISIBLE) {
            directionMultiplier = -1;
            values = startValues;
        }
        // The position comes from the start values when those are chosen, and from the end values
        // otherwise.
        int viewX = getViewX(values);
        int viewY = getViewY(values);
        Rect epicenter = transition.getEpicenter();
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            // Without an epicenter, the root's on-screen centre plus its translation is used.
            // Integer division halves the size first, so a 301-px-wide root at x 0 gives 150.
            epicenterX = Math.round(loc[0] + (sceneRoot.getWidth() / 2) + sceneRoot.getTranslationX());
            epicenterY = Math.round(loc[1] + (sceneRoot.getHeight() / 2) + sceneRoot.getTranslationY());
        }
        // For example, a view 300 px from the epicenter in a 600 by 800 root, whose diagonal is
        // 1000, gives 0.3.
        float distanceFraction = distance(viewX, viewY, epicenterX, epicenterY) / distance(0.0f, 0.0f, sceneRoot.getWidth(), sceneRoot.getHeight());
        long duration = transition.getDuration();
        // A negative duration is treated as unset, and 300 ms is used instead.
        if (duration < 0) {
            duration = 300;
        }
        // With duration 300, speed 3 and fraction 0.3, the end state gives round(300 / 3 * 0.3) =
        // 30 ms; the start state gives -30.
        return Math.round(((directionMultiplier * duration) / this.propagationSpeed) * distanceFraction);
    }

    /**
     * Plain Euclidean distance, computed in float.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Side-based variant of computeDelay with the same start/end choice and duration fallback. The
     * distance is measured from the edge opposite side, so the wave travels toward side.
     */
    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }

        // 获取动画的中心点
        Rect epicenter = transition.getEpicenter();

        int directionMultiplier = 1;

        TransitionValues transitionValues = startValues;
        // 判断开始状态还是结束状态
        if (endValues == null || getViewVisibility(startValues) == View.VISIBLE) {
            transitionValues = startValues;
            directionMultiplier = -1;
        } else {
            transitionValues = endValues;
        }
        // 获取view的中心点
        int viewCenterX = getViewX(transitionValues);
        int viewCenterY = getViewY(transitionValues);

        int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // Root edges on screen, shifted by its rounded translation. calculateDistance uses them,
        // and so does the epicenter fallback.
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();

        int epicenterX = 0;
        int epicenterY = 0;
        // 确定传播中心点
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Integer midpoint: for example, left 0 and right 1081 give 540.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }

        // Example: side BOTTOM, root top 0, height 800, view centre y 400 and no x offset from the
        // epicenter give 400 / 800 = 0.5, so duration 300 and speed 3 yield 50 ms. The cross-axis
        // term can push the fraction above 1.
        float fraction = (float) calculateDistance(sceneRoot, viewCenterX, viewCenterY, epicenterX, epicenterY, left, top, right, bottom) / getMaxDistance(sceneRoot);

        long duration = transition.getDuration();
        if (duration < 0) {
            duration = 300;
        }

        return Math.round((duration * directionMultiplier / propagationSpeed * fraction));
    }

    /**
     * 计算距离
     *
     * @param sceneRoot    根元素
     * @param viewCenterX  view中心点X
     * @param viewCenterY  view中心点Y
     * @param epicenterX   传播中心点X
     * @param epicenterY   传播中心点Y
     * @param transitionL  左侧
     * @param transitionT  上侧
     * @param transitionR  右侧
     * @param transitionB  底部
     */
    private int calculateDistance(View sceneRoot, int viewCenterX, int viewCenterY, int epicenterX, int epicenterY, int transitionL, int transitionT, int transitionR, int transitionB) {

        // START and END are resolved against the root's layout direction, so a right-to-left
        // layout mirrors the wave. Any other value passes through unchanged.
        int side = this.side;

        // 确定绝对方向（不依赖RTL）
        if (side == Gravity.START) {
            boolean isRtl = ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL;
            side = isRtl ? Gravity.RIGHT : Gravity.LEFT;
        } else if (side == Gravity.END) {
            boolean isRtl = ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL;
            side = isRtl ? Gravity.LEFT : Gravity.RIGHT;
        }

        int distance = 0;
        // A side that matches none of the four cases leaves the distance at 0, so every view gets
        // zero delay.
        switch (side) {
            case Gravity.LEFT:
                // LEFT measures from the right edge, so views near the right edge start first and
                // the wave moves leftward. The vertical offset from the epicenter is added to that
                // distance.
                distance = (transitionR - viewCenterX) + Math.abs(epicenterY - viewCenterY);
                break;
            case Gravity.RIGHT:
                distance = (viewCenterX - transitionL) + Math.abs(epicenterY - viewCenterY);
                break;
            case Gravity.TOP:
                distance = (transitionB - viewCenterY) + Math.abs(epicenterX - viewCenterX);
                break;
            case Gravity.BOTTOM:
                distance = (viewCenterY - transitionT) + Math.abs(epicenterX - viewCenterX);
                break;
        }

        return distance;
    }

    /**
     * 获取最大距离
     */
    private int getMaxDistance(ViewGroup sceneRoot) {
        // Reads the raw side, so START and END map to width just like LEFT and RIGHT. Every other
        // value, including TOP and BOTTOM, uses height.
        switch (side) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.START:
            case Gravity.END:
                return sceneRoot.getWidth();
            default:
                return sceneRoot.getHeight();
        }
    }
}
